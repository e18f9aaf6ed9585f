package pelrerio.ta2.bszj0202.client;

import pelrerio.krt.menu.client.KrtMenuModulFrame;

/**
 * Háttérben előállított listák; a futási állapotokat a kérő képernyők is használják.
 */
public class BSZJ_80 extends KrtMenuModulFrame {

   /** A zip fájlok futási állapotai. */
   public enum FutasiAllapotok {
      MEG_NEM_FUTOTT, LETOLTVE
   }
}
