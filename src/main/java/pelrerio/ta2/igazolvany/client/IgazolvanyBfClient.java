/*
 * Client side of IgazolvanyBf, with two remote calls, method numbers 0 and 1. Each call packs its
 * arguments into a JdvBfRequest, sends it through the inherited getResponse and accepts only a
 * void answer. Both calls put foszam, datum, felhasznaloId and mepKod in the same first four
 * slots; szemelytRogzitIktatashoz adds taj as a fifth.
 */
package pelrerio.ta2.igazolvany.client;

import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.bf.JdvBfRequest;
import pelrerio.jdvt.bf.JdvBfResponse;
import pelrerio.jdvt.bf.client.JdvBfClient;
import pelrerio.jdvt.util.JdvDate;
import pelrerio.jdvt.util.JdvNumber;
import pelrerio.ta2.igazolvany.IgazolvanyBf;

public class IgazolvanyBfClient extends JdvBfClient implements IgazolvanyBf {

    public void szemelytRogzitIktatashoz(JdvNumber foszam, JdvDate datum, JdvNumber felhasznaloId, String mepKod,
            String taj) throws JdvBfException {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(IgazolvanyBf.class.getName());
        request.setMethod(0);
        // Five slots for five arguments, filled in argument order by the counter i. The array size
        // and the order of the setParameter lines must change together.
        request.setParameters(new Object[5]);
        int i = 0;

        request.setParameter(i++, foszam);
        request.setParameter(i++, datum);
        request.setParameter(i++, felhasznaloId);
        request.setParameter(i++, mepKod);
        request.setParameter(i++, taj);

        JdvBfResponse response = getResponse(request);
        // Any non-void answer becomes a JdvBfException whose message gives the class of the
        // returned object.
        if (!response.isVoidReturnValue())
            throw new JdvBfException("Unexpected class of return value: " + response.getReturnValue().getClass().getName());
    }

    public void iktatastLezarHazassag(JdvNumber foszam, JdvDate datum, JdvNumber felhasznaloId, String mepKod)
            throws JdvBfException {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(IgazolvanyBf.class.getName());
        request.setMethod(1);
        request.setParameters(new Object[4]);
        int i = 0;

        request.setParameter(i++, foszam);
        request.setParameter(i++, datum);
        request.setParameter(i++, felhasznaloId);
        request.setParameter(i++, mepKod);

        JdvBfResponse response = getResponse(request);
        if (!response.isVoidReturnValue())
            throw new JdvBfException("Unexpected class of return value: " + response.getReturnValue().getClass().getName());
    }
}
