/*
 * The logged-in user's profile, for reading only. There are no setters and no constructor that
 * takes values, so the fields get their values only from whatever fills them directly. Measures
 * come as int (altezza) or float (collo, fianchi, girovita, peso).
 */
package it.pelnotia.or6.wlnserver.jsdk.auth;

import it.pelnotia.or6.wlnserver.jsdk.wellness.Gender;

/**
 * The logged-in user's profile, as the server answers it. rest and work hold
 * PhysicalActivityLevel names.
 */
public class WellnessUser {

	private String user;
	private String nome;
	private String cognome;
	/**
	 * Uses an int, so a missing value reads as 0.
	 */
	private int anno_nascita;
	private String telefono;
	private Gender gender;
	private String urlFoto;
	private int altezza;
	private float collo;
	private float fianchi;
	private float girovita;
	private float peso;
	/**
	 * rest and work are kept as plain strings, not turned into enum values here.
	 */
	private String rest;
	private String work;

	public String getUser() {
		return user;
	}

	public String getNome() {
		return nome;
	}

	public String getCognome() {
		return cognome;
	}

	public int getAnno_nascita() {
		return anno_nascita;
	}

	public String getTelefono() {
		return telefono;
	}

	public Gender getGender() {
		return gender;
	}

	public String getUrlFoto() {
		return urlFoto;
	}

	public int getAltezza() {
		return altezza;
	}

	public float getCollo() {
		return collo;
	}

	public float getFianchi() {
		return fianchi;
	}

	public float getGirovita() {
		return girovita;
	}

	public float getPeso() {
		return peso;
	}

	public String getRest() {
		return rest;
	}

	public String getWork() {
		return work;
	}
}
