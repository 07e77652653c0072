package com.ZalmeLix.ui.rates;

/**
 * A country of the rates list: its name and its ISO code in lower case, which names its flag.
 */
public class ZeCountry {

	private final String name;
	private final String flag;

	public ZeCountry(String name, String flag) {
		this.name = name;
		this.flag = flag;
	}

	public String getName() {
		return name;
	}

	public String getFlag() {
		return flag;
	}
}
