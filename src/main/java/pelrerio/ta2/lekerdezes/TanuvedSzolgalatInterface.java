package pelrerio.ta2.lekerdezes;

/** A tanúvédelmi szolgálat megkeresését kérő képernyő. */
public interface TanuvedSzolgalatInterface {

    /** A tanúvédelmi szolgálat válasza: 1 hozzájárult, 0 nem. */
    public void set101091Result(int res);

    /** A megkeresés TAJ száma. */
    public String getTajszam();
}
