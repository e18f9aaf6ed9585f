/*
 * Builds a PDF report on the client. showPdf compiles the named jrxml from the classpath, fills it
 * with the parameter map and the rows, and writes it into the mapped repository directory. When
 * asked and when the platform allows it, it then opens the file. jParameter must be set beforehand
 * and must be a JrDataSourceParameterExt. Only a failure to open the file is caught; every earlier
 * failure reaches the caller.
 */
package pelrerio.ta2.jasper.client;

import pelrerio.krt.util.client.JdvClientSystem;
import pelrerio.ta2.jasper.JrDataSourceParameter;
import pelrerio.ta2.jasper.JrDataSourceParameterExt;

import java.awt.Desktop;
import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.apache.log4j.Category;

/**
 * Jasper riportok elkészítése a paraméterek alapján.
 */
public class JasperHelper {

   private static final Category log = Category.getInstance(JasperHelper.class);

   /** A riport paraméterei. */
   private JrDataSourceParameter jParameter;

   public JrDataSourceParameter getJParameter() {
      return jParameter;
   }

   public void setJParameter(JrDataSourceParameter jParameter) {
      this.jParameter = jParameter;
   }

   /**
    * A jrxml lefordítása, kitöltése a paraméterekkel és a sorokkal (ha nincsenek, egy üres sorral),
    * kiírása a repository könyvtárba fileazonosito.pdf néven, majd megnyitása, ahol az asztal tudja.
    */
   public void showPdf() throws Exception {
      // A jParameter of another class fails here; a null one fails at the next getter call.
      JrDataSourceParameterExt parameter = (JrDataSourceParameterExt) jParameter;
      JasperReport riport;
      try (InputStream jrxml = getClass().getResourceAsStream("/" + parameter.getJrxmlFilename())) {
         riport = JasperCompileManager.compileReport(jrxml);
      }
      Map<String, Object> parameterek = new HashMap<String, Object>(parameter.getParameterHashMap());
      // With no row list, a one-record empty source is used, so the report is still filled once,
      // for example a page showing only parameters. Otherwise each element of the list is taken as
      // one row map.
      JRDataSource adatok = parameter.getDataList() == null ? new JREmptyDataSource(1)
            : new JRMapCollectionDataSource((Collection) parameter.getDataList());
      JasperPrint print = JasperFillManager.fillReport(riport, parameterek, adatok);

      // For a fileazonosito of X, the output is X.pdf in the repository directory.
      File pdf = new File(JdvClientSystem.getDirectoryMappings().getPath("repository"),
            parameter.getFileazonosito() + ".pdf");
      JasperExportManager.exportReportToPdfFile(print, pdf.getPath());
      log.info("PDF elkészült: " + pdf.getAbsolutePath());

      if (parameter.isPdfShow() && Desktop.isDesktopSupported()
            && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
         try {
            Desktop.getDesktop().open(pdf);
         } catch (Exception e) {
            log.warn("A PDF nem nyitható meg: " + e.getMessage());
         }
      }
   }
}
