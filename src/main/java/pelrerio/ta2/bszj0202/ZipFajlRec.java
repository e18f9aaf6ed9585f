/*
 * Each of the eight fields has a plain getter and setter, with no default value and no check. A
 * field that is never set stays null, and the setters accept any value, including null and empty
 * strings. BSZJ_80BfClient.futtat sends a whole instance as its single request parameter, and the
 * class implements Serializable.
 */
package pelrerio.ta2.bszj0202;

import pelrerio.jdvt.util.JdvNumber;

import java.io.Serializable;

/**
 * Egy háttérben előállított zip fájl adatai.
 */
public class ZipFajlRec implements Serializable {
   /** A kérő felhasználó. */
   private JdvNumber felId;
   /** A zip fájl neve. */
   private String fileNev;
   /** A lista főtémája. */
   private String fotema;
   /** Futási állapot (BSZJ_80.FutasiAllapotok). */
   private String futasiAllapot;
   /** A kérő képernyő. */
   private String kepernyoszam;
   /** A lekérdezés feltételei. */
   private String lekerdezesiFeltetelek;
   /** A lista SQL-je. */
   private String sqlString;
   /** A kérő MEP. */
   private JdvNumber mepId;

   public JdvNumber getFelId() {
      return felId;
   }
   public void setFelId(JdvNumber felId) {
      this.felId = felId;
   }
   public String getFileNev() {
      return fileNev;
   }
   public void setFileNev(String fileNev) {
      this.fileNev = fileNev;
   }
   public String getFotema() {
      return fotema;
   }
   public void setFotema(String fotema) {
      this.fotema = fotema;
   }
   /**
    * The state is held as a plain String, not as a BSZJ_80.FutasiAllapotok value, so nothing here
    * rejects a string that matches none of that enum's constants.
    */
   public String getFutasiAllapot() {
      return futasiAllapot;
   }
   public void setFutasiAllapot(String futasiAllapot) {
      this.futasiAllapot = futasiAllapot;
   }
   public String getKepernyoszam() {
      return kepernyoszam;
   }
   public void setKepernyoszam(String kepernyoszam) {
      this.kepernyoszam = kepernyoszam;
   }
   public String getLekerdezesiFeltetelek() {
      return lekerdezesiFeltetelek;
   }
   public void setLekerdezesiFeltetelek(String lekerdezesiFeltetelek) {
      this.lekerdezesiFeltetelek = lekerdezesiFeltetelek;
   }
   public String getSqlString() {
      return sqlString;
   }
   public void setSqlString(String sqlString) {
      this.sqlString = sqlString;
   }
   public JdvNumber getMepId() {
      return mepId;
   }
   public void setMepId(JdvNumber mepId) {
      this.mepId = mepId;
   }
}
