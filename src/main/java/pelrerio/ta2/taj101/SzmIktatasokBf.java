package pelrerio.ta2.taj101;

import pelrerio.jdvt.bf.JdvBf;
import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.util.JdvNumber;

/** Iktatószámok. */
public interface SzmIktatasokBf extends JdvBf {

    /** A MEP következő iktatási főszáma az adott évben. */
    public int iktat(String mepKod, String ugytipus, JdvNumber felhasznaloId, String megnevezes) throws JdvBfException;
}
