package pelrerio.ta2.bszj0202;

import pelrerio.jdvt.bf.JdvBf;
import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.util.JdvNumber;

/** Háttérben futó CSV listák zip fájlba. */
public interface BSZJ_80Bf extends JdvBf {

    /** A rekord SQL-jének futtatása, az eredmény CSV-ként zip fájlba, a zip tárolása a rekord adataival. */
    public void futtat(ZipFajlRec zipFajlRec) throws JdvBfException;

    /** A tárolt zip fájl azonosítója a neve alapján. */
    public String getZipFileIdbyZipFileNev(String zipFileNev) throws JdvBfException;

    /** A letöltő és az állapot rögzítése. */
    public void updateLetolto(String fileId, JdvNumber felhasznaloId, String futasiAllapot) throws JdvBfException;

    /** A tárolt zip kiírása a szerver fájlterületére. */
    public void saveBlobToDisc(String fileId, String fileName) throws JdvBfException;
}
