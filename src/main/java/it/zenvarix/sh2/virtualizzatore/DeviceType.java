package it.zenvarix.sh2.virtualizzatore;

/**
 * Kinds of device the sensors come from, each with the code the managers switch on.
 */
public enum DeviceType {
	SMARTPHONE_DEVICE(0),
	BTLE_DEVICE(1);

	private final int code;

	private DeviceType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
