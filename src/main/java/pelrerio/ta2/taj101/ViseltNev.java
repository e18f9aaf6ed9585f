package pelrerio.ta2.taj101;

import java.io.Serializable;

/** Viselt név (a TajSzemelyInterface nevezi meg). */
public class ViseltNev implements Serializable {
}
