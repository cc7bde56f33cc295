/*
 * Declares the HTTP endpoints of the remote user and offer-wall API for Retrofit, which builds the
 * implementation at runtime. Each endpoint appears twice: a blocking method that returns the
 * parsed DTO or the raw Response, and a void variant whose last Callback argument receives the
 * result asynchronously. Authenticated calls send the key in an apikey header and name the account
 * in the {user} path segment. register, resetPassword, signin and getUserIdForDeviceId send no
 * key. Every method asks for a JSON reply, and the converter maps response bodies to the declared
 * DTO types.
 */
package mWallet.service;

import java.util.Map;

import mWallet.common.dto.NotificationsResDTO;
import mWallet.common.dto.OfferWallDTO;
import mWallet.common.dto.PayoutMethodDTO;
import mWallet.common.dto.UserDetailsResDTO;
import mWallet.common.dto.UserRegisterReqDTO;
import mWallet.common.dto.UserRegisterResDTO;
import mWallet.common.dto.UserUpdateReqDTO;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedString;

/**
 * MintCoins REST API interface definition.
 */
public interface MintCoinsService {

	/**
	 * User Operations
	 */
	@Headers( { "Accept: application/json" } )
	@POST( "/users" )
	public UserRegisterResDTO register( @Body UserRegisterReqDTO body );
	
	/**
	 * Same request as register, but Retrofit runs it off the caller's thread and reports success
	 * or failure to the callback.
	 */
	@Headers( { "Accept: application/json" } )
	@POST( "/users" )
	public void registerAsync( @Body UserRegisterReqDTO body, Callback<UserRegisterResDTO> callback );

	@Headers( { "Accept: application/json" } )
	@GET( "/users/{user}" )
	public UserDetailsResDTO get( @Header( "apikey" ) String apiKey, @Path( "user" ) String user );

	@Headers( { "Accept: application/json" } )
	@GET( "/users/{user}" )
	public void getAsync( @Header( "apikey" ) String apiKey, @Path( "user" ) String user, Callback<UserDetailsResDTO> callback );
	
	/**
	 * Returns the raw Response, so the caller reads the status and body itself and no DTO is
	 * parsed.
	 */
	@Headers( { "Accept: application/json" } )
	@PUT( "/users/{user}" )
	public Response update( @Header( "apikey" ) String apiKey, @Path( "user" ) String user, @Body UserUpdateReqDTO body );

	@Headers( { "Accept: application/json" } )
	@PUT( "/users/{user}" )
	public void updateAsync( @Header( "apikey" ) String apiKey, @Path( "user" ) String user, @Body UserUpdateReqDTO body, Callback<Response> callback );

	@Headers( { "Accept: application/json" } )
	@PUT( "/users/{user}/rate" )
	public Response rate( @Header( "apikey" ) String apiKey, @Path( "user" ) String user );

	@Headers( { "Accept: application/json" } )
	@PUT( "/users/{user}/rate" )
	public void rateAsync( @Header( "apikey" ) String apiKey, @Path( "user" ) String user, Callback<Response> callback );

	/**
	 * lastCheckedId is sent as the after query parameter, e.g. "42" gives
	 * /users/{user}/notifications?after=42.
	 */
	@Headers( { "Accept: application/json" } )
	@GET( "/users/{user}/notifications" )
	public NotificationsResDTO getNotifications( @Header( "apikey" ) String apiKey, @Path( "user" ) String user, 
			@Query("after") String lastCheckedId );

	@Headers( { "Accept: application/json" } )
	@GET( "/users/{user}/notifications" )
	public void getNotificationsAsync( @Header( "apikey" ) String apiKey, @Path( "user" ) String user,
			@Query("after") String lastCheckedId, Callback<NotificationsResDTO> callback );
	
	/**
	 * Takes only the user path segment and sends no apikey header.
	 */
	@Headers( { "Accept: application/json" } )
	@PUT( "/users/{user}/resetpassword" )
	public Response resetPassword( @Path( "user" ) String user );
	
	@Headers( { "Accept: application/json" } )
	@PUT( "/users/{user}/resetpassword" )
	public void resetPasswordAsync( @Path( "user" ) String user, Callback<Response> callback );
	
	/**
	 * The password goes as a raw text/plain body wrapped in TypedString, not as JSON; a successful
	 * reply is decoded into the user's details.
	 */
	@Headers( { "Accept: application/json", "Content-Type: text/plain" } )
	@PUT( "/users/{user}/signin" )
	public UserDetailsResDTO signin( @Path( "user" ) String user, @Body TypedString password );
	
	@Headers( { "Accept: application/json", "Content-Type: text/plain" } )
	@PUT( "/users/{user}/signin" )
	public void signinAsync( @Path( "user" ) String user, @Body TypedString password, Callback<UserDetailsResDTO> callback );
	
	@Headers( { "Accept: application/json" } )
	@PUT( "/users/{user}/signout" )
	public Response signout( @Header( "apikey" ) String apiKey, @Path( "user" ) String user );
	
	@Headers( { "Accept: application/json" } )
	@PUT( "/users/{user}/signout" )
	public void signoutAsync( @Header( "apikey" ) String apiKey, @Path( "user" ) String user, Callback<Response> callback );
	
	/**
	 * The path segment here holds a device ID, not a user, and the reply body is converted
	 * straight to a String.
	 */
	@Headers( { "Accept: application/json" } )
	@GET("/users/{devId}/userId")
	public String getUserIdForDeviceId( @Path("devId") String deviceId );
	
	@Headers( { "Accept: application/json" } )
	@GET("/users/{devId}/userId")
	public void getUserIdForDeviceIdAsync( @Path("devId") String deviceId, Callback<String> callback );
	
	@Headers( { "Accept: application/json" } )
	@PUT( "/users/{user}/resend" )
	public Response resendVerificationCode( @Header( "apikey" ) String apiKey, @Path( "user" ) String user );
	
	@Headers( { "Accept: application/json" } )
	@PUT( "/users/{user}/resend" )
	public void resendVerificationCodeAsync( @Header( "apikey" ) String apiKey, @Path( "user" ) String user, Callback<Response> callback );
	
	/**
	 * The amount travels as the amount query string, already formatted by the caller, while the
	 * payout method is the JSON request body.
	 */
	@Headers( { "Accept: application/json" } )
	@PUT( "/users/{user}/withdraw" )
	public Response withdraw( @Header("apikey") String apiKey, @Path("user") String user, 
			@Query("amount") String amountToWithdraw, @Body PayoutMethodDTO payoutMethodDTO );
	
	@Headers( { "Accept: application/json" } )
	@PUT( "/users/{user}/withdraw" )
	public void withdrawAsync( @Header("apikey") String apiKey, @Path("user") String user, 
			@Query("amount") String amountToWithdraw, @Body PayoutMethodDTO payoutMethodDTO, Callback<Response> callback );
	
	/**
	 * OW Operations
	 */
	@Headers( { "Accept: application/json" } )
	@GET( "/ow" )
	public OfferWallDTO getOfferWall( @Header("apikey") String apiKey, @QueryMap Map<String, String> filters );

	/**
	 * Each filters entry becomes one query parameter of /ow, e.g. {a=1, b=2} yields /ow?a=1&b=2,
	 * in the map's iteration order; the blocking form above does the same.
	 */
	@Headers( { "Accept: application/json" } )
	@GET( "/ow" )
	public void getOfferWallAsync( @Header("apikey") String apiKey, @QueryMap Map<String, String> filters, Callback<OfferWallDTO> callback );	
}
