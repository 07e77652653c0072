package com.ZalmeLix.utils;

import com.ZalmeLix.R;

/**
 * The values of this distribution. The provider's server and SIP gateway come from the settings
 * (Java system properties) zalmelix.server and zalmelix.gateway, whose defaults name the
 * provider's own hosts.
 */
public class CustomDistribution {

	public static int getLogLevel() {
		return 4;
	}

	public static boolean isWeirdApp() {
		return true;
	}

	public static boolean isSamApp() {
		return false;
	}

	public static String appname() {
		return "ZalmeLix";
	}

	/** Prefix of the SIP id and of the rates list name. */
	public static String appid() {
		return "zlx";
	}

	public static String getproductkey() {
		return "zalmelix-android";
	}

	public static String getRootPackage() {
		return "com.ZalmeLix";
	}

	/** Must be the authority of DatabaseCProvider in the manifest. */
	public static String getAuthority() {
		return "com.ZalmeLix.db";
	}

	/** The file name of DatabaseCProvider's database. */
	public static String getPrepoDb() {
		return "tribair.db";
	}

	public static String getRemoteServ() {
		return System.getProperty("zalmelix.server", "http://www.provider.example");
	}

	public static String gatewaydflt() {
		return System.getProperty("zalmelix.gateway", "sip.provider.example");
	}

	public static String gateway() {
		return gatewaydflt();
	}

	public static String getBuyUrl() {
		return getRemoteServ() + "/buy.rhtml?username=";
	}

	public static String getMarketUri() {
		return "market://details?id=";
	}

	public static String getSupportEmail() {
		return "support@provider.example";
	}

	/** Empty: this distribution has no FAQ page. */
	public static String getFaqLink() {
		return "";
	}

	public static int getlogo() {
		return R.drawable.logo;
	}

	public static int getBG() {
		return R.drawable.bg;
	}
}
