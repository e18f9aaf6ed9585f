package pelrerio.ta2.igazolvany;

import pelrerio.jdvt.bf.JdvBf;
import pelrerio.jdvt.bf.JdvBfException;

/** Nyomtatványok mentése. */
public interface NyomtatvanySaveBf extends JdvBf {

    /** A TAJ számhoz tartozó személy születési helye. */
    public String getSzuletesiHely(String taj) throws JdvBfException;

    /** A repository könyvtárban levő fajlNev.pdf mentése az adatbázisba a TAJ számhoz. */
    public void savePdfToDb(String fajlNev, String repoPath, String taj) throws JdvBfException;
}
