/*
 * Sends a TAJ as the only parameter of TajSzamBf method 0, through the inherited getResponse, and
 * casts the answer to String; a null answer comes back as null.
 */
package pelrerio.ta2.tajszam.client;

import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.bf.JdvBfRequest;
import pelrerio.jdvt.bf.JdvBfResponse;
import pelrerio.jdvt.bf.client.JdvBfClient;
import pelrerio.ta2.tajszam.TajSzamBf;

public class TajSzamClient extends JdvBfClient implements TajSzamBf {

    public String getNev(String taj) throws JdvBfException {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(TajSzamBf.class.getName());
        request.setMethod(0);
        request.setParameters(new Object[1]);
        request.setParameter(0, taj);
        JdvBfResponse response = getResponse(request);
        return (String) response.getReturnValue();
    }
}
