package pelrerio.ta2.jasper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Ebben az objektumban vannak a hatályos igazolványfelújítóra vonatkozó adatok.
 */
public class HatIgFelujhitelDataSourceParameter implements JrDataSourceParameter, Serializable {
   /** Pdf fájlként való megjelenítés. */
   private boolean pdfShow;
   /** Rtf fájlként való megjelenítés. */
   private boolean rtfShow;
   /** A jrxml-ben szereplő paraméterek */
   private Map parameterHashMap = new HashMap();
   /** A sorok. */
   private ArrayList<Map> dataList;
   /** A fájl azonosítója. */
   private String fileazonosito;


   /**
    * Both show flags start false, and dataList and fileazonosito start null. Only the parameter
    * map is created up front.
    */
   public HatIgFelujhitelDataSourceParameter() {
   }

   /** A listázás neve. */
   @Override
   public String getNev() {
      // The report name and jrxml file name are fixed constants here. JrDataSourceParameterImpl
      // takes them through its constructor instead.
      return "Hat_ig_felujhitel";
   }

   @Override
   public boolean isRtfShow() {
      return rtfShow;
   }

   public void setRtfShow(boolean rtfShow) {
      this.rtfShow = rtfShow;
   }

   public Map getParameterHashMap() {
      return parameterHashMap;
   }

   public void setParameterHashMap(Map parameterHashMap) {
      // The caller's map is stored as is. Passing null replaces the initial empty map, and the
      // getter then returns null.
      this.parameterHashMap = parameterHashMap;
   }

   public ArrayList<Map> getDataList() {
      return dataList;
   }

   public void setDataList(ArrayList<Map> dataList) {
      this.dataList = dataList;
   }

   /** A jrxml fájl neve. */
   public String getJrxmlFilename() {
      return "Hat_ig_felujhitel.jrxml";
   }

   public String getFileazonosito() {
      return fileazonosito;
   }

   public void setFileazonosito(String fileazonosito) {
      this.fileazonosito = fileazonosito;
   }

   @Override
   public boolean isPdfShow() {
      return pdfShow;
   }

   public void setPdfShow(boolean pdfShow) {
      this.pdfShow = pdfShow;
   }

}
