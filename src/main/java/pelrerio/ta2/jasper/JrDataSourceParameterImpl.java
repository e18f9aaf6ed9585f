/*
 * Holds the settings for building one Jasper report: a fixed report name and jrxml file name given
 * at construction, PDF and RTF display flags, a map of jrxml parameters, the row list and a file
 * identifier. The object only stores values; every accessor reads or replaces one field and
 * nothing is derived. It implements JrDataSourceParameterExt, so it can be passed wherever that
 * interface's getters and setters are used.
 */
package pelrerio.ta2.jasper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Jasper riport elkeszitesehez tartozo parameterek.
 */
public class JrDataSourceParameterImpl implements JrDataSourceParameterExt, Serializable {
   /** Pdf fájlként való megjelenítés. */
   private boolean pdfShow = true;
   /** Rtf fájlként való megjelenítés. */
   private boolean rtfShow = false;
   /** A jrxml-ben szereplő paraméterek */
   private Map<String, String> parameterHashMap;
   /** A sorok. */
   private ArrayList<Map<Object, Object>> dataList;
   /** A jrxml fájl neve. */
   private final String jrxmlFilename;
   /** A fájl azonosítója. */
   private String fileazonosito;
   /** A listázás neve. */
   private final String nev;



   /**
    * The parameter map starts as an empty HashMap, so getParameterHashMap returns a map ready for
    * put calls until setParameterHashMap replaces it. The data list and file identifier stay null
    * until set. PDF display starts on and RTF display off.
    */
   public JrDataSourceParameterImpl(String nev, String jrxmlFilename) {
      parameterHashMap = new HashMap<String, String>();
      this.nev = nev;
      this.jrxmlFilename = jrxmlFilename;
   }

   @Override
   public String getNev() {
      return nev;
   }

   @Override
   public boolean isPdfShow() {
      return pdfShow;
   }

   @Override
   public void setPdfShow(boolean pdfShow) {
      this.pdfShow = pdfShow;
   }

   @Override
   public boolean isRtfShow() {
      return rtfShow;
   }

   @Override
   public void setRtfShow(boolean rtfShow) {
      this.rtfShow = rtfShow;
   }


   @Override
   public Map<String, String> getParameterHashMap() {
      return parameterHashMap;
   }

   /**
    * A jrxml-ben szereplo parameterek beallitasa.
    * @param parameterHashMap
    */
   @Override
   public void setParameterHashMap(Map<String, String> parameterHashMap) {
      // Stores the caller's map itself rather than a copy, so later changes to that map show up in
      // the report parameters; passing null makes getParameterHashMap return null.
      this.parameterHashMap = parameterHashMap;
   }

   @Override
   public ArrayList<Map<Object, Object>> getDataList() {
      // Returns null until setDataList is called, because the constructor leaves the list unset.
      return dataList;
   }

   @Override
   public void setDataList(ArrayList<Map<Object, Object>> dataList) {
      this.dataList = dataList;
   }

   @Override
   public String getJrxmlFilename() {
      return jrxmlFilename;
   }

   @Override
   public String getFileazonosito() {
      return fileazonosito;
   }

   @Override
   public void setFileazonosito(String fileazonosito) {
      this.fileazonosito = fileazonosito;
   }

}
