package pelrerio.ta2.igazolvany;

import pelrerio.jdvt.bf.JdvBf;
import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.util.JdvDate;
import pelrerio.jdvt.util.JdvNumber;

/** Igazolványok iktatása. */
public interface IgazolvanyBf extends JdvBf {

    /** A személy rögzítése az iktatószámhoz. */
    public void szemelytRogzitIktatashoz(JdvNumber foszam, JdvDate datum, JdvNumber felhasznaloId, String mepKod,
            String taj) throws JdvBfException;

    /** A házasságból eredő névváltozás iktatásának lezárása. */
    public void iktatastLezarHazassag(JdvNumber foszam, JdvDate datum, JdvNumber felhasznaloId, String mepKod)
            throws JdvBfException;
}
