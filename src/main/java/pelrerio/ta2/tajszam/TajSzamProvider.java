package pelrerio.ta2.tajszam;

/** TAJ számot adó képernyő. */
public interface TajSzamProvider {

    public String getTajSzam();
}
