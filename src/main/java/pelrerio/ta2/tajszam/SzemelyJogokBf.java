/*
 * Declares the remote operations on person entitlement data: a lookup and a check keyed by a
 * tajSzam string, a read and four writes of JarfizEitRec records, yes/no queries by tajSzam and
 * date, and error-text reads by id. Every operation may throw JdvBfException. SzemelyJogokBfClient
 * numbers its requests 0 to 15 in this declaration order, so adding, removing or reordering
 * methods here must be matched there.
 */
package pelrerio.ta2.tajszam;

import pelrerio.jdvt.bf.JdvBf;
import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.util.JdvDate;

import java.math.BigDecimal;

public interface SzemelyJogokBf extends JdvBf
{
    public SzemelyJogokRec keresJogosult(String tajSzam) throws JdvBfException;

	public void jogosultsagVizsgalat(String tajSzam) throws JdvBfException; 
	
	public String getKovVizsgalatStatuszIdo() throws JdvBfException;
	
	public JarfizEitRec getJarfizEitRec(BigDecimal jarfizEitId) throws JdvBfException;
	
	/**
	 * The four write operations share one shape: the record to act on plus a second id, with no
	 * return value.
	 */
	public void eloirasUjraAtadas(JarfizEitRec eitRec, BigDecimal frissitettEloirasId) throws JdvBfException;
	
	public void eloirasMegszuntetes(JarfizEitRec eitRec, BigDecimal frissitettEloirasId) throws JdvBfException;
	
	public void eloirasTorles(JarfizEitRec eitRec, BigDecimal frissitettEloirasId) throws JdvBfException;

	public void eloirasRogzites(JarfizEitRec eitRec, BigDecimal frissitettEloirasId) throws JdvBfException;
	
	public boolean eloiraskorErvenyesVolt(String tajSzam, JdvDate datum) throws JdvBfException;

	public boolean vanKesobbiEloiras(String tajSzam, JdvDate datum) throws JdvBfException;

	public boolean vanMasJogosultsag(String tajSzam, JdvDate datum) throws JdvBfException;		

	public boolean vanKitBfJgv(String tajSzam, JdvDate datum) throws JdvBfException;		
	
	public JdvDate getEloirasDatumMeltanyossagUtan(String tajSzam, JdvDate datum) throws JdvBfException;

	public String getEloirasHibak(BigDecimal kovEloirasId) throws JdvBfException;
	
	public String getMegszuntetesHibak(BigDecimal kovEloirasId) throws JdvBfException;

	public String getTorlesHibak(BigDecimal kovEloirasId) throws JdvBfException;

}
