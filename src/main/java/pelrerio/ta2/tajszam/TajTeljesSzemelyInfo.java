package pelrerio.ta2.tajszam;

import java.io.Serializable;

/** A személy teljes adatai (a TajSzemelyInterface nevezi meg). */
public class TajTeljesSzemelyInfo implements Serializable {
}
