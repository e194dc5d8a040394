/*
 * A request body for registering a new user, filled only through setters. It exposes no getters
 * and has no constructor that takes values.
 */
package it.pelnotia.or6.wlnserver.jsdk.auth;

import it.pelnotia.or6.wlnserver.jsdk.wellness.Gender;

/**
 * The body of a registration request.
 */
public class UserRegistration {

	private String email;
	private Gender gender;
	private String mobile;
	private String name;
	private String password;
	private String surname;
	/**
	 * Stays 0 when setYearOfBirth is never called, because it is an int.
	 */
	private int yearOfBirth;
	/**
	 * Holds a picture URL as given. It is not checked here.
	 */
	private String urlFoto;

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public void setYearOfBirth(int yearOfBirth) {
		this.yearOfBirth = yearOfBirth;
	}

	public void setUrlFoto(String urlFoto) {
		this.urlFoto = urlFoto;
	}
}
