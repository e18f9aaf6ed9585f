/*
 * Sends mepKod, ugytipus, felhasznaloId and megnevezes to SzmIktatasokBf as method number 0,
 * through the inherited getResponse, and returns the response's int value.
 */
package pelrerio.ta2.taj101.client;

import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.bf.JdvBfRequest;
import pelrerio.jdvt.bf.JdvBfResponse;
import pelrerio.jdvt.bf.client.JdvBfClient;
import pelrerio.jdvt.util.JdvNumber;
import pelrerio.ta2.taj101.SzmIktatasokBf;

public class SzmIktatasokBfClient extends JdvBfClient implements SzmIktatasokBf {

    public int iktat(String mepKod, String ugytipus, JdvNumber felhasznaloId, String megnevezes) throws JdvBfException {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(SzmIktatasokBf.class.getName());
        request.setMethod(0);
        // Four slots, filled in argument order by the counter i; the array size and the order of
        // the setParameter lines must change together.
        request.setParameters(new Object[4]);
        int i = 0;

        request.setParameter(i++, mepKod);
        request.setParameter(i++, ugytipus);
        request.setParameter(i++, felhasznaloId);
        request.setParameter(i++, megnevezes);

        JdvBfResponse response = getResponse(request);

        return response.getIntReturnValue();
    }
}
