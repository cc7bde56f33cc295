/*
 * Links the event bus to the HTTP service. Each @Subscribe method takes a request object posted on
 * the bus and makes the matching asynchronous call on the Retrofit MintCoinsService. It then posts
 * a result event or a failure event back on the same bus. init must run first, because it builds
 * the service and registers this object as a subscriber. Five success paths convert the response
 * body with taskBus, and the others post a new event. Every failure event carries the
 * RetrofitError's message and cause. Callers get no return value and see the outcome only by
 * subscribing to the result types.
 */
package com.zalmerel.mintcoins.Model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.ForgotPassword.PasswordResetException;
import com.zalmerel.mintcoins.ForgotPassword.PasswordResetRequest;
import com.zalmerel.mintcoins.ForgotPassword.PasswordResetSuccessEvent;
import com.zalmerel.mintcoins.ForgotPassword.RetrieveEmailException;
import com.zalmerel.mintcoins.ForgotPassword.RetrieveEmailRequest;
import com.zalmerel.mintcoins.ForgotPassword.RetrieveEmailSuccessEvent;
import com.zalmerel.mintcoins.Home.Events.AdvertiserEvent;
import com.zalmerel.mintcoins.Home.Events.AdvertiserException;
import com.zalmerel.mintcoins.Home.Events.EarnException;
import com.zalmerel.mintcoins.Home.Events.GetUserException;
import com.zalmerel.mintcoins.Home.Events.LoginCredentials;
import com.zalmerel.mintcoins.Home.Events.RateFailureException;
import com.zalmerel.mintcoins.Home.Events.RateRequest;
import com.zalmerel.mintcoins.Home.Events.RateSuccessEvent;
import com.zalmerel.mintcoins.Home.Events.ResendSuccessEvent;
import com.zalmerel.mintcoins.Home.Events.ResendVerificationRequest;
import com.zalmerel.mintcoins.Home.Events.SignOutRequest;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.Notifications.NotificationsEvent;
import com.zalmerel.mintcoins.Home.Notifications.NotificationsException;
import com.zalmerel.mintcoins.Home.Notifications.NotificationsRequest;
import com.zalmerel.mintcoins.Home.Offers.OffersSuccessEvent;
import com.zalmerel.mintcoins.Home.Offers.OffersFailedEvent;
import com.zalmerel.mintcoins.Home.Offers.OffersRequest;
import com.zalmerel.mintcoins.Home.Profile.ProfileException;
import com.zalmerel.mintcoins.Home.Profile.ProfileResponse;
import com.zalmerel.mintcoins.Home.Profile.ProfileUpdateRequest;
import com.zalmerel.mintcoins.Home.Withdraw.WithdrawEvent;
import com.zalmerel.mintcoins.Home.Withdraw.WithdrawException;
import com.zalmerel.mintcoins.Home.Withdraw.WithdrawRequest;
import com.zalmerel.mintcoins.Login.LoginException;
import com.zalmerel.mintcoins.Login.Credentials;
import com.zalmerel.mintcoins.Login.LoginResponse;
import com.zalmerel.mintcoins.Register.OnRegisterFailureEvent;
import com.zalmerel.mintcoins.Register.OnRegisterSubmitEvent;
import com.zalmerel.mintcoins.Register.OnRegisterSuccessEvent;
import com.zalmerel.mintcoins.d.Timeouts;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mWallet.common.dto.NotificationsResDTO;
import mWallet.common.dto.OfferWallDTO;
import mWallet.common.dto.PayoutMethodDTO;
import mWallet.common.dto.UserDetailsResDTO;
import mWallet.common.dto.UserRegisterReqDTO;
import mWallet.common.dto.UserRegisterResDTO;
import mWallet.common.dto.UserUpdateReqDTO;
import mWallet.service.MintCoinsService;
import mWallet.service.RetrofitErrorHandler;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.modelmapper.config.Configuration;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedString;

/**
 * Singleton scope means one instance per process, so the client setup and the bus registration in
 * init happen once.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ApiClient {

    /**
     * The same bus both delivers the request objects to the handlers below and carries their
     * results back out.
     */
    @Bean
    EventBus eventBus;

    /**
     * ModelMapper bean that copies fields between request events, DTOs and result events.
     */
    @Bean
    TaskBus taskBus;

    /**
     * Used for the cache directory and for reading the base-URL string resource in init.
     */
    private Context context;
    /**
     * Retrofit proxy built in init. It stays null until then, and each handler below calls one of
     * its Async methods.
     */
    private MintCoinsService service;


    public ApiClient(Context context) {
        this.context = context;
    }

    /**
     * Runs after eventBus and taskBus are injected, since both are used here.
     */
    @AfterInject
    public void init() {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(Timeouts.SHORT_TIMEOUT, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(Timeouts.LONG_TIMEOUT, TimeUnit.MILLISECONDS);
        client.setReadTimeout(Timeouts.MEDIUM_TIMEOUT, TimeUnit.MILLISECONDS);
        client.interceptors().add(new SignatureInterceptor());
        File cacheDir = new File(this.context.getCacheDir(), "http-cache");
        // The disk cache under the app cache directory's http-cache folder is capped at 5 * 1024 *
        // 1024 = 5,242,880 bytes. OkHttp evicts the least recently used entries beyond that.
        Cache cache = new Cache(cacheDir, 5 * 1024 * 1024);
        client.setCache(cache);
        Gson gson = new Gson();
        // The server address comes from the endpointBaseUrl string resource, so changing the
        // server means changing that resource, not this code.
        String baseUrlValue = context.getString(R.string.endpointBaseUrl);
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(baseUrlValue)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setClient(new OkClient(client))
                .setConverter(new GsonConverter(gson))
                .setErrorHandler(new RetrofitErrorHandler())
                .build();
        this.service = restAdapter.create(MintCoinsService.class);


        // From here on, every request type below is a bus subscription. A request posted before
        // this has no handler in this class.
        eventBus.register(this);
        // Field matching at PRIVATE access lets ModelMapper read and write private fields directly
        // by matching names. The DTO and event classes therefore need no getters or setters for
        // map to fill them.
        taskBus.getConfiguration().setFieldMatchingEnabled(true).setFieldAccessLevel(Configuration.AccessLevel.PRIVATE);
    }

    @Subscribe
    public void signin(Credentials request) {
        // The password is wrapped in a TypedString, so Retrofit sends its raw text as a typed body
        // instead of passing it through the Gson converter.
        service.signinAsync(request.getEmail(), new TypedString(request.getPassword()), new Callback<UserDetailsResDTO>() {
            // Retrofit 1 delivers these callbacks on Android's main thread, which is where Otto's
            // default bus requires post to be called.
            @Override
            public void success(UserDetailsResDTO userDetailsResDTO, Response response) {
                Log.i("autoLoginCheck", "autoLoginCheck : success");
                // Every field of the response with a matching name lands in LoginResponse.
                LoginResponse loginEvent = taskBus.map(userDetailsResDTO, LoginResponse.class);
                eventBus.post(loginEvent);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("autoLoginCheck", "autoLoginCheck : failure");
                LoginException failureEvent = new LoginException(error.getMessage(), error.getCause());
                eventBus.post(failureEvent);
            }
        });
    }

    @Subscribe
    public void register(OnRegisterSubmitEvent request) {
        // Request fields are copied by name into the DTO. Destination fields with no same-named
        // source stay at their defaults.
        UserRegisterReqDTO registerReqDTO = taskBus.map(request, UserRegisterReqDTO.class);
        service.registerAsync(registerReqDTO, new Callback<UserRegisterResDTO>() {
            @Override
            public void success(UserRegisterResDTO userRegisterResDTO, Response response) {
                OnRegisterSuccessEvent registerEvent = taskBus.map(userRegisterResDTO, OnRegisterSuccessEvent.class);
                eventBus.post(registerEvent);
            }

            @Override
            public void failure(RetrofitError error) {
                OnRegisterFailureEvent failureEvent = new OnRegisterFailureEvent(error.getMessage(), error.getCause());
                eventBus.post(failureEvent);
            }
        });
    }

    @Subscribe
    public void retrieveEmailId(RetrieveEmailRequest request) {
        // No mapping happens here: the response body, converted to a String, is passed unchanged
        // into RetrieveEmailSuccessEvent.
        service.getUserIdForDeviceIdAsync(request.getDeviceId(), new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                eventBus.post(new RetrieveEmailSuccessEvent(s));
            }

            @Override
            public void failure(RetrofitError error) {
                RetrieveEmailException failureEvent = new RetrieveEmailException(error.getMessage(), error.getCause());
                eventBus.post(failureEvent);
            }
        });
    }

    @Subscribe
    public void resetPassword(PasswordResetRequest request) {
        // The success body is ignored and an empty PasswordResetSuccessEvent is posted, so
        // subscribers learn only that the call succeeded.
        service.resetPasswordAsync(request.getEmail(), new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                eventBus.post(new PasswordResetSuccessEvent());
            }

            @Override
            public void failure(RetrofitError error) {
                PasswordResetException failureEvent = new PasswordResetException(error.getMessage(), error.getCause());
                eventBus.post(failureEvent);
            }
        });
    }

    @Subscribe
    public void getUser(LoginCredentials request) {
        // A success is mapped into UserDetailsChangedEvent. BaseActivity hides its loading state
        // on it, and BaseFragment refreshes its data on it.
        service.getAsync(request.getApiKey(), request.getEmailAddress(), new Callback<UserDetailsResDTO>() {
            @Override
            public void success(UserDetailsResDTO userDetailsResDTO, Response response) {
                UserDetailsChangedEvent result = taskBus.map(userDetailsResDTO, UserDetailsChangedEvent.class);
                eventBus.post(result);
            }

            @Override
            public void failure(RetrofitError error) {
                GetUserException failureEvent = new GetUserException(error.getMessage(), error.getCause());
                eventBus.post(failureEvent);
            }
        });
    }

    @Subscribe
    public void updateUser(ProfileUpdateRequest request) {
        // The whole request is mapped into UserUpdateReqDTO. apiKey and emailAddress are also
        // passed separately as call arguments.
        UserUpdateReqDTO updateRequest = taskBus.map(request, UserUpdateReqDTO.class);
        service.updateAsync(request.getApiKey(), request.getEmailAddress(), updateRequest, new Callback<Response>() {
            @Override
            public void success(Response s, Response response) {
                eventBus.post(new ProfileResponse());
            }

            @Override
            public void failure(RetrofitError error) {
                ProfileException failureEvent = new ProfileException(error.getMessage(), error.getCause());
                eventBus.post(failureEvent);
            }
        });
    }

    @Subscribe
    public void signout(SignOutRequest request) {
        // Sign-out results reach subscribers as AdvertiserEvent on success and AdvertiserException
        // on failure.
        service.signoutAsync(request.getApiKey(), request.getEmailAddress(), new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                eventBus.post(new AdvertiserEvent());
            }

            @Override
            public void failure(RetrofitError error) {
                AdvertiserException failureEvent = new AdvertiserException(error.getMessage(), error.getCause());
                eventBus.post(failureEvent);
            }
        });
    }

    @Subscribe
    public void rate(RateRequest request) {
        service.rateAsync(request.getApiKey(), request.getEmailAddress(), new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                eventBus.post(new RateSuccessEvent());
            }

            @Override
            public void failure(RetrofitError error) {
                RateFailureException failureEvent = new RateFailureException(error.getMessage(), error.getCause());
                eventBus.post(failureEvent);
            }
        });
    }

    @Subscribe
    public void resend(ResendVerificationRequest request) {
        // A failed resend is posted as EarnException, so it reaches subscribers of that type.
        service.resendVerificationCodeAsync(request.getApiKey(), request.getEmailAddress(), new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                eventBus.post(new ResendSuccessEvent());
            }

            @Override
            public void failure(RetrofitError error) {
                EarnException failureEvent = new EarnException(error.getMessage(), error.getCause());
                eventBus.post(failureEvent);
            }
        });
    }

    @Subscribe
    public void withdraw(WithdrawRequest request) {
        // The payment method, id and note are packed into a PayoutMethodDTO, while key, email and
        // amount go as separate arguments.
        service.withdrawAsync(request.getApiKey(), request.getEmail(), request.getAmount(), new PayoutMethodDTO(request.getPaymentMethod(), request.getPaymentId(), request.getNote()), new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                eventBus.post(new WithdrawEvent());
            }

            @Override
            public void failure(RetrofitError error) {
                WithdrawException failureEvent = new WithdrawException(error.getMessage(), error.getCause());
                eventBus.post(failureEvent);
            }
        });
    }

    @Subscribe
    public void getNotifications(NotificationsRequest request) {
        service.getNotificationsAsync(request.getApiKey(), request.getEmailAddress(), request.getPage(), new Callback<NotificationsResDTO>() {
            @Override
            public void success(NotificationsResDTO o, Response response) {
                NotificationsEvent result = taskBus.map(o, NotificationsEvent.class);
                eventBus.post(result);
            }

            @Override
            public void failure(RetrofitError error) {
                NotificationsException failureEvent = new NotificationsException(error.getMessage(), error.getCause());
                eventBus.post(failureEvent);
            }
        });
    }

    @Subscribe
    public void getOfferwall(OffersRequest request) {
        // A new option map is built per request. limit is the same "20" every time, and
        // emailAddress may be null because HashMap accepts null values.
        Map<String, String> options = new HashMap<>();
        options.put("emailAddress", request.getEmailAddress());
        options.put("limit", "20");
        service.getOfferWallAsync(request.getApiKey(), options, new Callback<OfferWallDTO>() {
            @Override
            public void success(OfferWallDTO o, Response response) {
                // The whole OfferWallDTO is mapped into OffersSuccessEvent, which MintCoinsOfferwall_
                // receives through onSuccess.
                OffersSuccessEvent result = taskBus.map(o, OffersSuccessEvent.class);
                eventBus.post(result);
            }

            @Override
            public void failure(RetrofitError error) {
                OffersFailedEvent failureEvent = new OffersFailedEvent(error.getMessage(), error.getCause());
                eventBus.post(failureEvent);
            }
        });
    }


}
