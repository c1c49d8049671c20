// Stand-in for JIDE's commercial pivot class, written from this project's callers.
package com.jidesoft.pivot;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/** Saves the layout of a pivot pane's fields as XML, and loads it back. */
public class PivotTablePersistenceUtils {
    public static Document save(PivotTablePane pane) throws ParserConfigurationException {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = document.createElement("pivotTable");
        document.appendChild(root);
        for (PivotField field : pane.getPivotDataModel().getFields()) {
            Element e = document.createElement("field");
            e.setAttribute("name", field.getName());
            e.setAttribute("title", field.getTitle());
            e.setAttribute("area", String.valueOf(field.getAreaType()));
            e.setAttribute("index", String.valueOf(field.getAreaIndex()));
            e.setAttribute("ascending", String.valueOf(field.isAscending()));
            e.setAttribute("subtotalType", String.valueOf(field.getSubtotalType()));
            e.setAttribute("summaryType", String.valueOf(field.getSummaryType()));
            e.setAttribute("grandTotalSummaryType", String.valueOf(field.getGrandTotalSummaryType()));
            if (field.getCustomSubtotals() != null) {
                StringBuilder custom = new StringBuilder();
                for (int type : field.getCustomSubtotals())
                    custom.append(custom.length() > 0 ? "," : "").append(type);
                e.setAttribute("customSubtotals", custom.toString());
            }
            if (field.getSelectedPossibleValues() != null)
                for (Object value : field.getSelectedPossibleValues()) {
                    Element v = document.createElement("value");
                    if (value == null)
                        v.setAttribute("null", "true");
                    else
                        v.setTextContent(value.toString());
                    e.appendChild(v);
                }
            root.appendChild(e);
        }
        return document;
    }

    public static void save(PivotTablePane pane, String fileName) throws ParserConfigurationException, IOException {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(save(pane)), new StreamResult(new File(fileName)));
        } catch (TransformerException e) {
            throw new IOException(e);
        }
    }

    /** Lays the fields out as the file says; fields it does not name are left unused. */
    public static void load(PivotTablePane pane, String fileName) throws SAXException, ParserConfigurationException, IOException {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName));
        Element root = document.getDocumentElement();
        if (!"pivotTable".equals(root.getNodeName()))
            throw new IOException("The layout file is invalid.");
        IPivotDataModel model = pane.getPivotDataModel();
        for (PivotField field : model.getFields())
            field.setAreaType(PivotField.AREA_NONE);
        NodeList fields = root.getElementsByTagName("field");
        try {
            for (int i = 0; i < fields.getLength(); i++) {
                Element e = (Element) fields.item(i);
                PivotField field = model.getField(e.getAttribute("name"));
                if (field == null)
                    continue;
                field.setTitle(e.getAttribute("title"));
                field.setAreaType(Integer.parseInt(e.getAttribute("area")));
                field.setAreaIndex(Integer.parseInt(e.getAttribute("index")));
                field.setAscending(Boolean.parseBoolean(e.getAttribute("ascending")));
                field.setSubtotalType(Integer.parseInt(e.getAttribute("subtotalType")));
                field.setSummaryType(Integer.parseInt(e.getAttribute("summaryType")));
                field.setGrandTotalSummaryType(Integer.parseInt(e.getAttribute("grandTotalSummaryType")));
                String custom = e.getAttribute("customSubtotals");
                field.setCustomSubtotals(custom.isEmpty() ? null : java.util.Arrays.stream(custom.split(",")).mapToInt(Integer::parseInt).toArray());
                NodeList values = e.getElementsByTagName("value");
                field.setSelectedPossibleValues(values.getLength() == 0 ? null : selected(model, field, values));
            }
        } catch (NumberFormatException e) {
            throw new IOException("The layout file is invalid.", e);
        }
    }

    /** The field's values whose text the file names. */
    private static Object[] selected(IPivotDataModel model, PivotField field, NodeList values) {
        List<String> texts = new ArrayList<String>();
        boolean withNull = false;
        for (int i = 0; i < values.getLength(); i++) {
            Element v = (Element) values.item(i);
            if ("true".equals(v.getAttribute("null")))
                withNull = true;
            else
                texts.add(v.getTextContent());
        }
        List<Object> selected = new ArrayList<Object>();
        for (Object value : ((PivotDataModel) model).getPossibleValues(field.getModelIndex()))
            if (value == null ? withNull : texts.contains(value.toString()))
                selected.add(value);
        return selected.toArray();
    }
}
