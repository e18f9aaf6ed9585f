/*
 * Seven String fields with plain getters and setters and no other logic. Times and dates are
 * stored as ready-made strings as well, so nothing here parses, formats or checks any field. A
 * field that is never set stays null.
 */
package pelrerio.ta2.tajszam;

import java.io.Serializable;

/**
 * A személy aktuális jogosultsági állapota, megjelenítésre dekódolva.
 */
public class SzemelyJogokRec implements Serializable
{
	/** Jelzés kódja (ZOLD, PIROS, ...). */
	private String jogosult;
	private String jogosultNev;
	/**
	 * frissitesIdo and valtozasDatum are held as text, so any comparison made on them here
	 * compares strings, not points in time.
	 */
	private String frissitesIdo;
	private String frissitesOkaNev;
	private String valtozasDatum;
	private String dontesOkaNev;
	private String soronKivuli;

    public String getJogosult() {
        return jogosult;
    }
    public void setJogosult(String jogosult) {
        this.jogosult = jogosult;
    }
    public String getJogosultNev() {
        return jogosultNev;
    }
    public void setJogosultNev(String jogosultNev) {
        this.jogosultNev = jogosultNev;
    }
    public String getFrissitesIdo() {
        return frissitesIdo;
    }
    public void setFrissitesIdo(String frissitesIdo) {
        this.frissitesIdo = frissitesIdo;
    }
    public String getFrissitesOkaNev() {
        return frissitesOkaNev;
    }
    public void setFrissitesOkaNev(String frissitesOkaNev) {
        this.frissitesOkaNev = frissitesOkaNev;
    }
    public String getValtozasDatum() {
        return valtozasDatum;
    }
    public void setValtozasDatum(String valtozasDatum) {
        this.valtozasDatum = valtozasDatum;
    }
    public String getDontesOkaNev() {
        return dontesOkaNev;
    }
    public void setDontesOkaNev(String dontesOkaNev) {
        this.dontesOkaNev = dontesOkaNev;
    }
    public String getSoronKivuli() {
        return soronKivuli;
    }
    public void setSoronKivuli(String soronKivuli) {
        this.soronKivuli = soronKivuli;
    }
}
