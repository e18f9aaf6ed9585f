package pelrerio.ta2.lekerdezes.client;

import pelrerio.krt.menu.client.KrtMenuModulFrame;

/**
 * Tanúvédelmi szolgálat megkeresése; a válasz szövegeit a megkereső képernyők is használják.
 */
public class TAJ101_09 extends KrtMenuModulFrame {

	/** [0]: a szolgálat nem járult hozzá (hiba), [1]: hozzájárult (információ). */
	public static final String[] TanuVedelemiSzolgalatInfo = {
			"A Tanúvédelmi Szolgálat nem járult hozzá a tanúvédett személy adatainak megtekintéséhez!",
			"A Tanúvédelmi Szolgálat hozzájárult a tanúvédett személy adatainak megtekintéséhez." };
}
