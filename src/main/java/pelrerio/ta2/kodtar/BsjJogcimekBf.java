package pelrerio.ta2.kodtar;

import pelrerio.jdvt.bf.JdvBf;
import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.util.JdvNumber;

/**   Jogcímek.
 */
public interface BsjJogcimekBf extends JdvBf {
   /** Sor beszúrása. */


   BsjJogcimekRec insertRec
      (String jogcimkod
      ,String jogcim
      ,String ellatas
      ,JdvNumber letrehozo
      ,JdvNumber modosito
      ,String szuneteltet
      ,String munkaido
      ,String egeszsegSzolg
      ,String allampolgarsagiKorlat
      ,String csakBelfoldi
      ,String soronKivuli
      ,String korlatozottJogosultsag
      ,String kulfBiztLezarhatja
      )
   throws JdvBfException
   ;

   /** Sor módosítása. */
   BsjJogcimekRec updateRec
      (String jogcimkod
      ,String jogcim
      ,String ellatas
      ,JdvNumber modosito
      ,String szuneteltet
      ,String munkaido
      ,String egeszsegSzolg
      ,String allampolgarsagiKorlat
      ,String csakBelfoldi
      ,String soronKivuli
      ,String korlatozottJogosultsag
      ,String kulfBiztLezarhatja
      )
   throws JdvBfException
   ;

   /** Sor törlése. */
   void deleteRec
      (String jogcimkod
      )
   throws JdvBfException
   ;

   /** Adott sor infoja. */
   BsjJogcimekInfo getBsjJogcimekInfo(String jogcimkod) throws JdvBfException;

   /** A megadott jogcímkóddal jóváhagyott állapotú adatlapok száma. */
   int jovahagyottAdatlapokSzama(String jogcimkod) throws JdvBfException;

   /** Ellenőrzi, hogy a megadott jogcímkód egyedi-e. */
   boolean egyediseg(String jogcimkod) throws JdvBfException;
}
