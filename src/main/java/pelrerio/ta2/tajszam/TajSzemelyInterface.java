package pelrerio.ta2.tajszam;

import pelrerio.jdvt.bf.JdvBf;
import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.util.JdvDateTime;
import pelrerio.jdvt.util.JdvNumber;
import pelrerio.ta2.taj101.CsupaszNev;
import pelrerio.ta2.taj101.KulfLakohely;
import pelrerio.ta2.taj101.ViseltNev;

import java.util.List;

/**
 * Interface for Személyek modul.
 */

public interface TajSzemelyInterface extends JdvBf
{
	/**
	 * Személy adatainak lekérése.
	 * @param kpiId A keresett személy kpi_id-ja.
	 * @param szulEve A keresett személy születési éve.
	 * @param szulSorszam A keresett személy születési sorszáma.
	 * @param httId A keresett személy httId-ja.
	 * @param rzsId A keresett személy rzsId-ja.
	 * @return A keresett személy adatai (TajTeljesSzemelyInfo).
	 * @throws JdvBfException
	 */
	public TajTeljesSzemelyInfo getTeljesSzemelyInfo(
	        JdvNumber kpiId,
	        int szulEve,
	        short szulSorszam,
	        JdvNumber httId,
	        JdvNumber rzsId) throws JdvBfException;
	
	/**
	 * Both set methods return a value rather than void, and both can throw JdvBfException.
	 */
	public CsupaszNev setCsupaszViseltNev(String tajSzam, ViseltNev viseltNev) throws JdvBfException;

	/**
	 * All seven inputs are Strings, including szuletesiIdo, so no date type enforces its format.
	 */
	public ViseltNev setViseltNev(
			String ntmCsaladiNev,
            String ntmUtoNev1,
            String ntmUtoNev2,
			String ntmCsaladiNevAnyja,
			String ntmUtoNevAnyja,
            String szuletesiHely,
            String szuletesiIdo) throws JdvBfException;
    
	/**
	 * Takes Object, so the compiler accepts any argument type; this signature does not fix the
	 * expected record type.
	 */
	public String szemelyFelvitel(Object ugyfel) throws JdvBfException;
    
    /**
     * ugyfelRec is also an Object, with the same lack of a compile-time type check as
     * szemelyFelvitel.
     */
    public void szemelyModositas(Object ugyfelRec, JdvNumber iktatoSzamId, JdvDateTime modositasIdo) throws JdvBfException;
    
    public void szemelyHibaModositas(JdvNumber iktatoSzamId, JdvNumber ugyfelKpiId, String modositasObject, String kategoria) throws JdvBfException;
    
    public void updateIktatoSzamTetel(JdvNumber iktatoSzamId, String szunetelteseOka) throws JdvBfException;
    
    public void duplaTajMegszuntetes(TajTeljesSzemelyInfo tajSzemelyInfo1, TajTeljesSzemelyInfo tajSzemelyInfo2) throws JdvBfException;
    
    /**
     * Returns an array of raw Lists, so element types are unchecked and callers must cast each
     * element.
     */
    public List[] getJogcimEsErvenytelenitestajOkListak() throws JdvBfException;
    
    /**
     * kpiId is a String here, while getTeljesSzemelyInfo takes a JdvNumber kpiId, so callers
     * convert between the two.
     */
    public void kulfLakohelyRogizites(List<KulfLakohely> kulfLakohelyLista, String kpiId) throws JdvBfException;
    
    public List<KulfLakohely> getKulfLakohelyLista(String kpiId) throws JdvBfException;
    
    public int bmkSzemelyTetelek(JdvNumber iktatoSzamId) throws JdvBfException;
    
    public void bmkSzemelyFeldolgozas(JdvNumber iktatoSzamId) throws JdvBfException;
}
