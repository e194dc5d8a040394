/*
 * Server and connection outcomes, each tagged with a code from 1 for OK_RESULT to 10 for
 * GENERIC_EXCEPTION, always one more than its ordinal.
 */
package it.sh.wellness.bean.enumerate;

public enum RispostaServer {

	OK_RESULT(1),
	INVALID_CREDENTIAL(2),
	INVALID_PASSWORD(3),
	GENERIC_CREDENTIAL_ERROR(4),	
	CONNECTION_REFUSED(5),
	HTTP_RESPONSE_INVALID(6),
	GENERIC_CONNECTION_ERROR(7),
	ERRORE_CONNESSIONE_DATI(8),
	GENERIC_WS_ERROR(9),
	GENERIC_EXCEPTION(10);
	
	private int codice;

	private RispostaServer(int codice) {
		this.setCodice(codice);
	}

	public int getCodice() {
		return codice;
	}

	public void setCodice(int codice) {
		this.codice = codice;
	}

}
