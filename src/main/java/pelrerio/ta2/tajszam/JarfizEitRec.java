package pelrerio.ta2.tajszam;

import pelrerio.jdvt.util.JdvDate;
import pelrerio.jdvt.util.JdvDateTime;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Jarfiz eloiras bemeno adatok egy rekordban tarolva.
 */
public class JarfizEitRec implements Serializable
{
	/**
	 * Plain data holder for one record. Every field starts as null, and no setter checks its
	 * argument, so null and empty values pass through unchanged. The class is Serializable because
	 * SzemelyJogokBf takes it as an argument and returns it. No serialVersionUID is declared, so
	 * adding or removing a field changes the default one; sender and receiver need the same class.
	 * Compare ids with compareTo, not equals: BigDecimal equals also compares scale, so 1 and 1.00
	 * are unequal.
	 */
	private BigDecimal id;
	
	/**
	 * Stored as an unchecked String in whatever format the caller supplies.
	 */
	private String tajSzam;
	
	//Eloiras
	private JdvDateTime jarfizEloirasIdo;
	/**
	 * Code and reason fields are free Strings; no list of allowed values is enforced here.
	 */
	private String jarfizEloirasFeldAllapot;
	private String jarfizEloirasOka;
	private String jarfizEloirasJogcimkod;
	/**
	 * JdvDate carries only a day, unlike jarfizEloirasIdo above, which is a JdvDateTime.
	 */
	private JdvDate jarfizEloirasDatum;
	private String jarfizEloirasJgvNyilvszam;
	private String jarfizEloirasJgvJogcimkod;
	private JdvDate jarfizEloirasJgvJogvKezdetDatum;
	
	/**
	 * Same BigDecimal type as id, so the compareTo rule for id applies when matching the two.
	 */
	private BigDecimal elozoEitId;
	
	//Megszuntetes
	private String jarfizMegszFeldAllapot;
	/**
	 * The Eloiras, Megszuntetes and Torles groups are independent fields. Setting one group never
	 * clears or checks another, so a record can carry values in several groups at once.
	 */
	private JdvDate jarfizMegszUjJgvKezdetDatum;
	private String jarfizMegszUjJgvJogcimkod;
	private JdvDate jarfizMegszTajErvtDatum;
	private JdvDate jarfizMegszSzunVegeDatum;
	private String jarfizMegszOka;
	
	//Torles
	private String jarfizTorlesOka;
	/**
	 * The FeldAllapot fields of all three groups are plain Strings; nothing here ties their values
	 * together.
	 */
	private String jarfizTorlesFeldAllapot;
    /**
     * @return Returns the elozoEitId.
     */
    public BigDecimal getElozoEitId() {
        return elozoEitId;
    }
    /**
     * @param elozoEitId Set the elozoEitId to elozoEitId.
     */
    public void setElozoEitId(BigDecimal elozoEitId) {
        this.elozoEitId = elozoEitId;
    }
    /**
     * @return Returns the id.
     */
    public BigDecimal getId() {
        return id;
    }
    /**
     * @param id Set the id to id.
     */
    public void setId(BigDecimal id) {
        // Accessors store and return the reference as given, with no copy. A caller that changes a
        // mutable value it passed in or got back also changes this record.
        this.id = id;
    }
    /**
     * @return Returns the jarfizEloirasDatum.
     */
    public JdvDate getJarfizEloirasDatum() {
        return jarfizEloirasDatum;
    }
    /**
     * @param jarfizEloirasDatum Set the jarfizEloirasDatum to jarfizEloirasDatum.
     */
    public void setJarfizEloirasDatum(JdvDate jarfizEloirasDatum) {
        this.jarfizEloirasDatum = jarfizEloirasDatum;
    }
    /**
     * @return Returns the jarfizEloirasFeldAllapot.
     */
    public String getJarfizEloirasFeldAllapot() {
        return jarfizEloirasFeldAllapot;
    }
    /**
     * @param jarfizEloirasFeldAllapot Set the jarfizEloirasFeldAllapot to jarfizEloirasFeldAllapot.
     */
    public void setJarfizEloirasFeldAllapot(String jarfizEloirasFeldAllapot) {
        this.jarfizEloirasFeldAllapot = jarfizEloirasFeldAllapot;
    }
    /**
     * @return Returns the jarfizEloirasIdo.
     */
    public JdvDateTime getJarfizEloirasIdo() {
        return jarfizEloirasIdo;
    }
    /**
     * @param jarfizEloirasIdo Set the jarfizEloirasIdo to jarfizEloirasIdo.
     */
    public void setJarfizEloirasIdo(JdvDateTime jarfizEloirasIdo) {
        this.jarfizEloirasIdo = jarfizEloirasIdo;
    }
    /**
     * @return Returns the jarfizEloirasJgvJogcimkod.
     */
    public String getJarfizEloirasJgvJogcimkod() {
        return jarfizEloirasJgvJogcimkod;
    }
    /**
     * @param jarfizEloirasJgvJogcimkod Set the jarfizEloirasJgvJogcimkod to jarfizEloirasJgvJogcimkod.
     */
    public void setJarfizEloirasJgvJogcimkod(String jarfizEloirasJgvJogcimkod) {
        this.jarfizEloirasJgvJogcimkod = jarfizEloirasJgvJogcimkod;
    }
    /**
     * @return Returns the jarfizEloirasJgvJogvKezdetDatum.
     */
    public JdvDate getJarfizEloirasJgvJogvKezdetDatum() {
        return jarfizEloirasJgvJogvKezdetDatum;
    }
    /**
     * @param jarfizEloirasJgvJogvKezdetDatum Set the jarfizEloirasJgvJogvKezdetDatum to jarfizEloirasJgvJogvKezdetDatum.
     */
    public void setJarfizEloirasJgvJogvKezdetDatum(
            JdvDate jarfizEloirasJgvJogvKezdetDatum) {
        this.jarfizEloirasJgvJogvKezdetDatum = jarfizEloirasJgvJogvKezdetDatum;
    }
    /**
     * @return Returns the jarfizEloirasJgvNyilvszam.
     */
    public String getJarfizEloirasJgvNyilvszam() {
        return jarfizEloirasJgvNyilvszam;
    }
    /**
     * @param jarfizEloirasJgvNyilvszam Set the jarfizEloirasJgvNyilvszam to jarfizEloirasJgvNyilvszam.
     */
    public void setJarfizEloirasJgvNyilvszam(String jarfizEloirasJgvNyilvszam) {
        this.jarfizEloirasJgvNyilvszam = jarfizEloirasJgvNyilvszam;
    }
    /**
     * @return Returns the jarfizEloirasJogcimkod.
     */
    public String getJarfizEloirasJogcimkod() {
        return jarfizEloirasJogcimkod;
    }
    /**
     * @param jarfizEloirasJogcimkod Set the jarfizEloirasJogcimkod to jarfizEloirasJogcimkod.
     */
    public void setJarfizEloirasJogcimkod(String jarfizEloirasJogcimkod) {
        this.jarfizEloirasJogcimkod = jarfizEloirasJogcimkod;
    }
    /**
     * @return Returns the jarfizEloirasOka.
     */
    public String getJarfizEloirasOka() {
        return jarfizEloirasOka;
    }
    /**
     * @param jarfizEloirasOka Set the jarfizEloirasOka to jarfizEloirasOka.
     */
    public void setJarfizEloirasOka(String jarfizEloirasOka) {
        this.jarfizEloirasOka = jarfizEloirasOka;
    }
    /**
     * @return Returns the jarfizMegszFeldAllapot.
     */
    public String getJarfizMegszFeldAllapot() {
        return jarfizMegszFeldAllapot;
    }
    /**
     * @param jarfizMegszFeldAllapot Set the jarfizMegszFeldAllapot to jarfizMegszFeldAllapot.
     */
    public void setJarfizMegszFeldAllapot(String jarfizMegszFeldAllapot) {
        this.jarfizMegszFeldAllapot = jarfizMegszFeldAllapot;
    }
    /**
     * @return Returns the jarfizMegszOka.
     */
    public String getJarfizMegszOka() {
        return jarfizMegszOka;
    }
    /**
     * @param jarfizMegszOka Set the jarfizMegszOka to jarfizMegszOka.
     */
    public void setJarfizMegszOka(String jarfizMegszOka) {
        this.jarfizMegszOka = jarfizMegszOka;
    }
    /**
     * @return Returns the jarfizMegszSzunVegeDatum.
     */
    public JdvDate getJarfizMegszSzunVegeDatum() {
        return jarfizMegszSzunVegeDatum;
    }
    /**
     * @param jarfizMegszSzunVegeDatum Set the jarfizMegszSzunVegeDatum to jarfizMegszSzunVegeDatum.
     */
    public void setJarfizMegszSzunVegeDatum(JdvDate jarfizMegszSzunVegeDatum) {
        this.jarfizMegszSzunVegeDatum = jarfizMegszSzunVegeDatum;
    }
    /**
     * @return Returns the jarfizMegszTajErvtDatum.
     */
    public JdvDate getJarfizMegszTajErvtDatum() {
        return jarfizMegszTajErvtDatum;
    }
    /**
     * @param jarfizMegszTajErvtDatum Set the jarfizMegszTajErvtDatum to jarfizMegszTajErvtDatum.
     */
    public void setJarfizMegszTajErvtDatum(JdvDate jarfizMegszTajErvtDatum) {
        this.jarfizMegszTajErvtDatum = jarfizMegszTajErvtDatum;
    }
    /**
     * @return Returns the jarfizMegszUjJgvJogcimkod.
     */
    public String getJarfizMegszUjJgvJogcimkod() {
        return jarfizMegszUjJgvJogcimkod;
    }
    /**
     * @param jarfizMegszUjJgvJogcimkod Set the jarfizMegszUjJgvJogcimkod to jarfizMegszUjJgvJogcimkod.
     */
    public void setJarfizMegszUjJgvJogcimkod(String jarfizMegszUjJgvJogcimkod) {
        this.jarfizMegszUjJgvJogcimkod = jarfizMegszUjJgvJogcimkod;
    }
    /**
     * @return Returns the jarfizMegszUjJgvKezdetDatum.
     */
    public JdvDate getJarfizMegszUjJgvKezdetDatum() {
        return jarfizMegszUjJgvKezdetDatum;
    }
    /**
     * @param jarfizMegszUjJgvKezdetDatum Set the jarfizMegszUjJgvKezdetDatum to jarfizMegszUjJgvKezdetDatum.
     */
    public void setJarfizMegszUjJgvKezdetDatum(
            JdvDate jarfizMegszUjJgvKezdetDatum) {
        this.jarfizMegszUjJgvKezdetDatum = jarfizMegszUjJgvKezdetDatum;
    }
    /**
     * @return Returns the jarfizTorlesFeldAllapot.
     */
    public String getJarfizTorlesFeldAllapot() {
        return jarfizTorlesFeldAllapot;
    }
    /**
     * @param jarfizTorlesFeldAllapot Set the jarfizTorlesFeldAllapot to jarfizTorlesFeldAllapot.
     */
    public void setJarfizTorlesFeldAllapot(String jarfizTorlesFeldAllapot) {
        this.jarfizTorlesFeldAllapot = jarfizTorlesFeldAllapot;
    }
    /**
     * @return Returns the jarfizTorlesOka.
     */
    public String getJarfizTorlesOka() {
        return jarfizTorlesOka;
    }
    /**
     * @param jarfizTorlesOka Set the jarfizTorlesOka to jarfizTorlesOka.
     */
    public void setJarfizTorlesOka(String jarfizTorlesOka) {
        this.jarfizTorlesOka = jarfizTorlesOka;
    }
    /**
     * @return Returns the tajSzam.
     */
    public String getTajSzam() {
        return tajSzam;
    }
    /**
     * @param tajSzam Set the tajSzam to tajSzam.
     */
    public void setTajSzam(String tajSzam) {
        this.tajSzam = tajSzam;
    }
}
