package pelrerio.ta2.bszj0201;

import pelrerio.jdvt.bf.JdvBf;
import pelrerio.jdvt.bf.JdvBfException;

/** Tanúvédett személyek. */
public interface TanuvedettSzemelyBf extends JdvBf {

    /** A TAJ szám tanúvédelem alatt áll-e. */
    public boolean isTanuvedett(String taj) throws JdvBfException;
}
