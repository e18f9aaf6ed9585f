package pelrerio.ta2.monitorozas.client;

import pelrerio.jdvt.bf.client.JdvBfClient;

/** Az OP03_2 kapcsolódó hívásai; a képernyők csak létrehozzák. */
public class OP03_2BfClient extends JdvBfClient {
}
