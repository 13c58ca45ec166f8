/*
 * User exception whose message is the helper's repository id, plus a space and detail text when
 * given.
 */
package org.omg.FT;

public final class MemberAlreadyPresent extends org.omg.CORBA.UserException {
	public MemberAlreadyPresent() {
		super(MemberAlreadyPresentHelper.id());
	}

	public MemberAlreadyPresent(String s) {
		super(MemberAlreadyPresentHelper.id() + " " + s);
	}
}
