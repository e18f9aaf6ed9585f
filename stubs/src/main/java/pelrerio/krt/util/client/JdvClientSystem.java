/* Stand-in for the pelrerio.krt menu framework (not available): the logged-in user and the directory mappings, from ta2.properties. */
package pelrerio.krt.util.client;

import pelrerio.jdvt.server.JdvSzerver;
import pelrerio.jdvt.util.JdvNumber;

import java.io.File;

public class JdvClientSystem {

    private static final Felhasznalo felhasznalo = new Felhasznalo();
    private static final DirectoryMappings directoryMappings = new DirectoryMappings();

    public static Felhasznalo getAktualisFelhasznalo() {
        return felhasznalo;
    }

    public static DirectoryMappings getDirectoryMappings() {
        return directoryMappings;
    }

    /** A bejelentkezett felhasználó. */
    public static class Felhasznalo {

        public JdvNumber getId() {
            return new JdvNumber(JdvSzerver.beallitas("felhasznalo.id"));
        }

        public String getMepKod() {
            return JdvSzerver.beallitas("felhasznalo.mepkod");
        }

        public String getMegnevezes() {
            return JdvSzerver.beallitas("felhasznalo.nev");
        }
    }

    /** Név szerinti könyvtárak. */
    public static class DirectoryMappings {

        public String getPath(String nev) {
            File f = new File(JdvSzerver.beallitas(nev));
            f.mkdirs();
            return f.getAbsolutePath();
        }
    }
}
