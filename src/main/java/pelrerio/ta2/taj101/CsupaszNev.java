package pelrerio.ta2.taj101;

import java.io.Serializable;

/** Csupasz (ékezet és írásjel nélküli) név (a TajSzemelyInterface nevezi meg). */
public class CsupaszNev implements Serializable {
}
