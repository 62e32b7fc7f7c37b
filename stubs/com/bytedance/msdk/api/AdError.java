package com.bytedance.msdk.api;

/**
 * Stand-in for the outside ad SDK (no ad service is reachable here): why a load or show failed.
 */
public class AdError
{
	public static final int ERROR_CODE_NOT_INIT = 1;
	public static final int ERROR_CODE_NO_AD_UNIT_ID = 2;
	public static final int ERROR_CODE_NOT_READY = 3;

	public final int code;
	public final String message;

	public AdError(int code, String message)
	{
		this.code = code;
		this.message = message;
	}

	@Override
	public String toString() {return "AdError{code=" + code + ", message=" + message + "}";}
}
