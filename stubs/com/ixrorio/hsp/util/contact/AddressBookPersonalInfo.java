// Stand-in for the HSP platform SDK's address book entry, whose jar can't be had here: a contact's
// name and phone number, as Android's contacts provider answers them.
package com.ixrorio.hsp.util.contact;

public class AddressBookPersonalInfo {
	private final String name;
	private final String phoneNo;

	public AddressBookPersonalInfo(String name, String phoneNo) {
		this.name = name;
		this.phoneNo = phoneNo;
	}

	public String getName() {
		return name;
	}

	public String getPhoneNo() {
		return phoneNo;
	}
}
