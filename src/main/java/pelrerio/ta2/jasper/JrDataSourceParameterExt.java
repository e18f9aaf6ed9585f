package pelrerio.ta2.jasper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Jasper riport elkeszitesehez tartozo parameterek.
 */
public interface JrDataSourceParameterExt extends JrDataSourceParameter {

   /**
    * A jrxml-ben szereplo parameterek.
    * @return Map, ami a parametereket tartalmazza
    */
   Map getParameterHashMap();

   /**
    * The setter takes a String-keyed map but the getter declares a raw Map, so implementations may
    * return the narrower type.
    */
   void setParameterHashMap(Map<String, String> parameterHashMap);

   /**
    * A jrxml fajl neve.
    * @return Filename
    */
   String getJrxmlFilename();

   /**
    * Pdf fájlként való megjelenítés.
    * @param pdfShow
    */
   void setPdfShow(boolean pdfShow);

   /**
    * Rtf fájlként való megjelenítés.
    * @param rtfShow
    */
   void setRtfShow(boolean rtfShow);

   /**
    * A sorok.
    * @return ArrayList, ami a sorokat tartalmazza.
    */
   ArrayList<Map<Object, Object>> getDataList();

   /**
    * Each list element holds one report row as a map.
    */
   void setDataList(ArrayList<Map<Object, Object>> dbc);

   String getFileazonosito();

   void setFileazonosito(String fileazonosito);


}
