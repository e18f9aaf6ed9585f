/*
 * Serializable record for one legal-title row as the business interface returns it from insertRec
 * and updateRec. Besides the fields that those calls take as arguments, it holds creation and
 * modification times, which those calls take no arguments for. Most accessors read or write one
 * field unchanged. The csakBelfoldi flag is the exception: its getter and setter both turn null
 * into "N".
 */
package pelrerio.ta2.kodtar;

import pelrerio.jdvt.util.JdvDateTime;
import pelrerio.jdvt.util.JdvNumber;

import java.io.Serializable;

/**
 * Fields have package access, so code in this package can read or write them directly and skip the
 * null-to-"N" rule in the csakBelfoldi accessors.
 */
public class BsjJogcimekRec implements Serializable {
   /**
    * The title code; every single-key method of BsjJogcimekBf (delete, info, approved-sheet count,
    * uniqueness check) takes this value as its argument.
    */
   String                  jogcimkod;
   String                  jogcim;
   String                  ellatas;
   /**
    * The creator and modifier are JdvNumber values, while the two times beside them are
    * JdvDateTime values.
    */
   JdvNumber               letrehozo;
   JdvDateTime             letrehozasIdo;
   JdvNumber               modosito;
   JdvDateTime             modositasIdo;
   String                  szuneteltet;
   String                  munkaido;
   String                  egeszsegSzolg;
   String                  allampolgarsagiKorlat;
   /**
    * Unlike the other flag strings, which come back as null when never set, this one reads as "N"
    * when unset.
    */
   String                  csakBelfoldi;
   String                  soronKivuli;
   String                  korlatozottJogosultsag;
   String                  kulfBiztLezarhatja;
   
   public String getJogcimkod() {
      return jogcimkod;
   }
   public void setJogcimkod(String jogcimkod) {
      this.jogcimkod = jogcimkod;
   }
   public String getJogcim() {
      return jogcim;
   }
   public void setJogcim(String jogcim) {
      this.jogcim = jogcim;
   }
   public String getEllatas() {
      return ellatas;
   }
   public void setEllatas(String ellatas) {
      this.ellatas = ellatas;
   }
   public JdvNumber getLetrehozo() {
      return letrehozo;
   }
   public void setLetrehozo(JdvNumber letrehozo) {
      this.letrehozo = letrehozo;
   }
   public JdvDateTime getLetrehozasIdo() {
      return letrehozasIdo;
   }
   public void setLetrehozasIdo(JdvDateTime letrehozasIdo) {
      this.letrehozasIdo = letrehozasIdo;
   }
   public JdvNumber getModosito() {
      return modosito;
   }
   public void setModosito(JdvNumber modosito) {
      this.modosito = modosito;
   }
   public JdvDateTime getModositasIdo() {
      return modositasIdo;
   }
   public void setModositasIdo(JdvDateTime modositasIdo) {
      this.modositasIdo = modositasIdo;
   }
   public String getSzuneteltet() {
      return szuneteltet;
   }
   public void setSzuneteltet(String szuneteltet) {
      this.szuneteltet = szuneteltet;
   }
   public String getMunkaido() {
      return munkaido;
   }
   public void setMunkaido(String munkaido) {
      this.munkaido = munkaido;
   }
   public String getEgeszsegSzolg() {
      return egeszsegSzolg;
   }
   public void setEgeszsegSzolg(String egeszsegSzolg) {
      this.egeszsegSzolg = egeszsegSzolg;
   }
   public String getAllampolgarsagiKorlat() {
      return allampolgarsagiKorlat;
   }
   public void setAllampolgarsagiKorlat(String allampolgarsagiKorlat) {
      this.allampolgarsagiKorlat = allampolgarsagiKorlat;
   }
   public String getCsakBelfoldi() {
      // The default is written back into the field, not just returned. For example, on a new
      // record getCsakBelfoldi() returns "N", and the field itself then holds "N" for later direct
      // reads or serialization.
      if (csakBelfoldi == null) {
         csakBelfoldi = "N";
      }
      return csakBelfoldi;
   }
   public void setCsakBelfoldi(String csakBelfoldi) {
      // Setting null stores "N", so setCsakBelfoldi(null) followed by getCsakBelfoldi() gives "N";
      // any other string, empty included, is kept as given.
      if (csakBelfoldi == null) {
         csakBelfoldi = "N";
      }
      this.csakBelfoldi = csakBelfoldi;
   }
   public String getSoronKivuli() {
      return soronKivuli;
   }
   public void setSoronKivuli(String soronKivuli) {
      this.soronKivuli = soronKivuli;
   }
   public String getKorlatozottJogosultsag() {
      return korlatozottJogosultsag;
   }
   public void setKorlatozottJogosultsag(String korlatozottJogosultsag) {
      this.korlatozottJogosultsag = korlatozottJogosultsag;
   }
   public String getKulfBiztLezarhatja() {
      return kulfBiztLezarhatja;
   }
   public void setKulfBiztLezarhatja(String kulfBiztLezarhatja) {
      this.kulfBiztLezarhatja = kulfBiztLezarhatja;
   }

}
