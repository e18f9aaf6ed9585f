package pelrerio.ta2.lekerdezes.client;

/** A személykeresés (TAJ101) eredményét fogadó képernyő. */
public interface LekerdezesInterface {

    public void setTajszam(String tajszam);
}
