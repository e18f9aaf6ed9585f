package pelrerio.ta2.kodtar;

/** Egy jogcím sor adatai, ahogy a getBsjJogcimekInfo adja. */
public class BsjJogcimekInfo extends BsjJogcimekRec {
}
