/*
 * Client side of the BsjJogcimekBf interface: each method packs its arguments into a JdvBfRequest
 * and passes it to the inherited getResponse, then turns the response into the declared return
 * type. A request carries the interface name, a method index and a positional parameter array.
 * Insert and update return a record, delete expects no return value, info returns an info object,
 * and the last two return an int and a boolean taken from the response. The object keeps no state
 * of its own; any state lives in JdvBfClient.
 */
package pelrerio.ta2.kodtar.client;

import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.bf.JdvBfRequest;
import pelrerio.jdvt.bf.JdvBfResponse;
import pelrerio.jdvt.bf.client.JdvBfClient;
import pelrerio.jdvt.util.JdvNumber;
import pelrerio.ta2.kodtar.BsjJogcimekBf;
import pelrerio.ta2.kodtar.BsjJogcimekInfo;
import pelrerio.ta2.kodtar.BsjJogcimekRec;

/**
 * No method catches anything, so a JdvBfException from getResponse reaches the caller unchanged.
 */
public class BsjJogcimekBfClient extends JdvBfClient implements BsjJogcimekBf {

   /** Sor beszúrása. */


   @Override
   public BsjJogcimekRec insertRec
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
   {
      JdvBfRequest request = new JdvBfRequest();
      request.setInterfaceName(BsjJogcimekBf.class.getName());
      // The method indices 0 to 5 follow the declaration order of the methods in BsjJogcimekBf.
      // For example, insertRec is 0 and egyediseg is 5. Adding or reordering interface methods
      // means checking these numbers.
      request.setMethod(0);
      // The array is sized to the 13 arguments, so indices 0 to 12 each have a slot. Positions
      // follow the parameter order of insertRec.
      request.setParameters(new Object[13]);
      request.setParameter(0, jogcimkod);
      request.setParameter(1, jogcim);
      request.setParameter(2, ellatas);
      request.setParameter(3, letrehozo);
      request.setParameter(4, modosito);
      request.setParameter(5, szuneteltet);
      request.setParameter(6, munkaido);
      request.setParameter(7, egeszsegSzolg);
      request.setParameter(8, allampolgarsagiKorlat);
      request.setParameter(9, csakBelfoldi);
      request.setParameter(10, soronKivuli);
      request.setParameter(11, korlatozottJogosultsag);
      request.setParameter(12, kulfBiztLezarhatja);
      JdvBfResponse response = getResponse(request);
      // If the returned object is not a BsjJogcimekRec, the cast throws ClassCastException; a null
      // return value passes the cast and is returned as null.
      BsjJogcimekRec retValue = (BsjJogcimekRec)response.getReturnValue();
      return retValue;
   }

   /** Sor módosítása. */
   @Override
   public BsjJogcimekRec updateRec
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
   {
      JdvBfRequest request = new JdvBfRequest();
      request.setInterfaceName(BsjJogcimekBf.class.getName());
      request.setMethod(1);
      // Update takes no letrehozo argument, so it has 12 slots and every later position shifts
      // down by one compared with insert. For example, modosito is at index 3 here but at 4 in
      // insertRec.
      request.setParameters(new Object[12]);
      request.setParameter(0, jogcimkod);
      request.setParameter(1, jogcim);
      request.setParameter(2, ellatas);
      request.setParameter(3, modosito);
      request.setParameter(4, szuneteltet);
      request.setParameter(5, munkaido);
      request.setParameter(6, egeszsegSzolg);
      request.setParameter(7, allampolgarsagiKorlat);
      request.setParameter(8, csakBelfoldi);
      request.setParameter(9, soronKivuli);
      request.setParameter(10, korlatozottJogosultsag);
      request.setParameter(11, kulfBiztLezarhatja);
      JdvBfResponse response = getResponse(request);
      BsjJogcimekRec retValue = (BsjJogcimekRec)response.getReturnValue();
      return retValue;
   }

   /** Sor törlése. */
   @Override
   public void deleteRec
      (String jogcimkod
      )
   throws JdvBfException
   {
      JdvBfRequest request = new JdvBfRequest();
      request.setInterfaceName(BsjJogcimekBf.class.getName());
      request.setMethod(2);
      request.setParameters(new Object[1]);
      request.setParameter(0, jogcimkod);
      JdvBfResponse response = getResponse(request);
      // Delete declares no result, so any response carrying a value is treated as an error, and
      // the thrown JdvBfException names the class of that value.
      if (response.isVoidReturnValue()) {
         return;
      } else {
         throw new JdvBfException("Unexpected class of return value: "
            + response.getReturnValue().getClass().getName());
      }
   }

   /** Adott sor infoja. */
   @Override
   public BsjJogcimekInfo getBsjJogcimekInfo(String jogcimkod) throws JdvBfException
   {
      JdvBfRequest request = new JdvBfRequest();
      request.setInterfaceName(BsjJogcimekBf.class.getName());
      request.setMethod(3);
      request.setParameters(new Object[1]);
      request.setParameter(0, jogcimkod);
      JdvBfResponse response = getResponse(request);
      // The same cast rule as in insertRec applies: a null result is returned as null, and any
      // other type throws ClassCastException.
      BsjJogcimekInfo retValue = (BsjJogcimekInfo)response.getReturnValue();
      return retValue;
   }

   /** A megadott jogcímkóddal jóváhagyott állapotú adatlapok száma. */
   @Override
   public int jovahagyottAdatlapokSzama(String jogcimkod) throws JdvBfException {
      JdvBfRequest request = new JdvBfRequest();
      request.setInterfaceName(BsjJogcimekBf.class.getName());
      request.setMethod(4);
      request.setParameters(new Object[1]);
      request.setParameter(0, jogcimkod);
      JdvBfResponse response = getResponse(request);
      // The count comes back as a primitive int, taken through getIntReturnValue rather than by
      // casting the generic return value.
      int retValue = response.getIntReturnValue();
      return retValue;
   }

   /** Ellenőrzi, hogy a megadott jogcímkód egyedi-e. */
   @Override
   public boolean egyediseg(String jogcimkod) throws JdvBfException {
      JdvBfRequest request = new JdvBfRequest();
      request.setInterfaceName(BsjJogcimekBf.class.getName());
      request.setMethod(5);
      request.setParameters(new Object[1]);
      request.setParameter(0, jogcimkod);
      JdvBfResponse response = getResponse(request);
      // The uniqueness answer is read as a primitive boolean through getBooleanReturnValue, in the
      // same way as the int result above.
      boolean retValue = response.getBooleanReturnValue();
      return retValue;
   }

}
