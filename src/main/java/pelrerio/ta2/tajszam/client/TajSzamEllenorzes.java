package pelrerio.ta2.tajszam.client;

import pelrerio.jdvt.gui.JdvMessage;
import pelrerio.jdvt.gui.JdvTextField;

import java.awt.Component;

/**
 * TAJ szám formai ellenőrzése: kitöltés, 9 számjegy, CDV ellenőrző jegy.
 */
public class TajSzamEllenorzes {

	/**
	 * A mezőben levő TAJ szám ellenőrzése; hiba esetén üzenet.
	 *
	 * @param kotelezo az üres mező hibának számít-e
	 * @return rendben van-e
	 */
	public boolean tajSzamRendben(Component szulo, JdvTextField tajTextField, boolean kotelezo) {
		String taj = tajTextField.getText().trim();
		String hiba = null;
		if (taj.length() == 0) {
			if (!kotelezo)
				return true;
			hiba = "A TAJ szám megadása kötelező!";
		} else if (!taj.matches("\\d{9}")) {
			hiba = "A TAJ számnak 9 számjegyből kell állnia!";
		} else if (!cdvRendben(taj)) {
			hiba = "A TAJ szám ellenőrző jegye (CDV) hibás!";
		}
		if (hiba == null)
			return true;
		JdvMessage.errorMsg(szulo, hiba);
		tajTextField.requestFocus();
		return false;
	}

	/** Páratlan helyen álló jegyek 3-szorosa, párosak 7-szerese; az összeg utolsó jegye a 9. jegy. */
	private boolean cdvRendben(String taj) {
		int osszeg = 0;
		for (int i = 0; i < 8; i++)
			osszeg += (taj.charAt(i) - '0') * (i % 2 == 0 ? 3 : 7);
		return osszeg % 10 == taj.charAt(8) - '0';
	}
}
