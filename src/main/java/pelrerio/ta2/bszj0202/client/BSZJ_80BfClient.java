/*
 * Client side of BSZJ_80Bf. Each method packs its arguments into a JdvBfRequest that names the
 * interface and a fixed method number from 0 to 3. It sends the request through the inherited
 * getResponse and unpacks the answer. The three void methods turn any non-void answer into a
 * JdvBfException that names the returned class. No state is kept between calls.
 */
package pelrerio.ta2.bszj0202.client;

import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.bf.JdvBfRequest;
import pelrerio.jdvt.bf.JdvBfResponse;
import pelrerio.jdvt.bf.client.JdvBfClient;
import pelrerio.jdvt.util.JdvNumber;
import pelrerio.ta2.bszj0202.BSZJ_80Bf;
import pelrerio.ta2.bszj0202.ZipFajlRec;

public class BSZJ_80BfClient extends JdvBfClient implements BSZJ_80Bf {

    public void futtat(ZipFajlRec zipFajlRec) throws JdvBfException {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(BSZJ_80Bf.class.getName());
        request.setMethod(0);
        request.setParameters(new Object[1]);
        request.setParameter(0, zipFajlRec);
        JdvBfResponse response = getResponse(request);
        if (!response.isVoidReturnValue())
            throw new JdvBfException("Unexpected class of return value: " + response.getReturnValue().getClass().getName());
    }

    public String getZipFileIdbyZipFileNev(String zipFileNev) throws JdvBfException {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(BSZJ_80Bf.class.getName());
        request.setMethod(1);
        request.setParameters(new Object[1]);
        request.setParameter(0, zipFileNev);
        JdvBfResponse response = getResponse(request);
        // A null return value passes the cast and comes back as null. A value of another class
        // fails with ClassCastException, not JdvBfException.
        return (String) response.getReturnValue();
    }

    public void updateLetolto(String fileId, JdvNumber felhasznaloId, String futasiAllapot) throws JdvBfException {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(BSZJ_80Bf.class.getName());
        request.setMethod(2);
        // The array length of 3 must equal the number of slots filled below. The counter i fills
        // them in argument order, so reordering these lines changes which value lands in which
        // slot.
        request.setParameters(new Object[3]);
        int i = 0;

        request.setParameter(i++, fileId);
        request.setParameter(i++, felhasznaloId);
        // The state is sent as a plain string and is not checked against BSZJ_80.FutasiAllapotok.
        request.setParameter(i++, futasiAllapot);

        JdvBfResponse response = getResponse(request);
        if (!response.isVoidReturnValue())
            throw new JdvBfException("Unexpected class of return value: " + response.getReturnValue().getClass().getName());
    }

    public void saveBlobToDisc(String fileId, String fileName) throws JdvBfException {
        JdvBfRequest request = new JdvBfRequest();
        request.setInterfaceName(BSZJ_80Bf.class.getName());
        request.setMethod(3);
        request.setParameters(new Object[2]);
        request.setParameter(0, fileId);
        request.setParameter(1, fileName);
        JdvBfResponse response = getResponse(request);
        if (!response.isVoidReturnValue())
            throw new JdvBfException("Unexpected class of return value: " + response.getReturnValue().getClass().getName());
    }
}
