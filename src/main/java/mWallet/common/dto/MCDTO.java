/*
 * Gives every DTO subclass JSON conversion through one static Gson instance, shared by fromJson
 * and toJson.
 */
package mWallet.common.dto;

import com.google.gson.Gson;

import java.io.Serializable;

public abstract class MCDTO implements Serializable {
	private static Gson gson = new Gson();
	
	public static <T> T fromJson(String json, Class<T> classOfT) {
		return gson.fromJson( json, classOfT );
	}
	
	public String toJson() {
		// Gson reads the runtime class of this, so subclass fields are written.
		return gson.toJson(this);
	}
}
