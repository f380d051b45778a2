/*
 * Models an mmlHi:providerName element: the parser builds it through buildStart, characters and
 * buildEnd, and printObject writes it out again. At the start tag, a new instance joins the
 * builder's tree and takes the builder's tree index as its parent index. After adjustIndex, it
 * receives this handler's namespace, names and attributes through getElement. Text events append
 * to that element, and the end tag sets it on an mmlHipublicInsuranceItem parent, then calls
 * restoreIndex and super.buildEnd in that order. Events for other qualified names return false and
 * change nothing.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;

public class mmlHiproviderName extends MMLObject {
    private String text = null;

    /**
     * The whole element goes on one line: padding, "<mmlHi:providerName>", escaped text, the close
     * tag and a newline. A null qualified name prints nothing and never calls goDown.
     */
    public void printObject(PrintWriter pw, MMLVisitor visitor)
        throws IOException {
        if (getQName() != null) {
            visitor.goDown();
            pw.print(new StringBuffer().append(visitor.getTabPadding()).append("<").append(getQName()).toString());
            if (getLocalName().equals("Mml")) {
                visitor.printNamespaces(pw);
            }
            pw.print(">");
            visitor.setIgnoreTab(true);
            if (text != null && !getText().equals("")) {
                pw.print(visitor.escapeText(getText()));
            }
            if (!visitor.getIgnoreTab()) {
                pw.print(visitor.getTabPadding());
            }            
            pw.print(new StringBuffer().append("</").append(getQName()).append(">\n").toString());
            pw.flush();
            // The ignore-tab flag and the depth are reset only after the close tag is flushed,
            // pairing with the calls made before the open tag.
            visitor.setIgnoreTab(false);
            visitor.goUp();
        }
    }

    public boolean buildStart(String namespaceURI,
                       String localName, //without prefix
                       String qName, // with prefix
                       Attributes atts, MMLBuilder builder)  {
       if (qName.equals("mmlHi:providerName")) {
           super.buildStart(namespaceURI, localName, qName, atts, builder);
           printlnStatus(new StringBuffer().append(parentElement.getQName()).append(" ").append(qName).toString());

           // element の生成
           mmlHiproviderName obj = new mmlHiproviderName();

            //　mmlTree にセットする
            builder.getMmlTree().addElement(obj);
            obj.setParentIndex(builder.mmlTreeIndex);
            builder.adjustIndex();

            //　setValue する
            builder.getElement().setNamespace(this.getNamespace());
            // Copying happens after adjustIndex, so the values land on whichever element
            // getElement now returns rather than on this handler.
            builder.getElement().setLocalName(this.getLocalName());
            builder.getElement().setQName(this.getQName());
            builder.getElement().setAtts(this.getAtts());

            return true;
        } else {
            return false;
        }
    }
    public boolean buildEnd(String namespaceURI,
                    String localName, //without prefix
                    String qName, // with prefix
                    MMLBuilder builder){
        // Without an mmlHi:publicInsuranceItem parent, the element is set on no parent, though
        // restoreIndex and super.buildEnd still run.
        if (qName.equals("mmlHi:providerName")) {
            //親 element に自分をセットする
            if (parentElement.getQName().equals("mmlHi:publicInsuranceItem")) {
                ((mmlHipublicInsuranceItem)builder.getParent()).setProviderName((mmlHiproviderName)builder.getElement()); 
            }

            printlnStatus(new StringBuffer().append(parentElement.getQName()).append(" /").append(qName).toString());

            // index を元に戻す
            builder.restoreIndex();
            
            super.buildEnd(namespaceURI, localName, qName, builder);

            return true;
        } else {
            return false;
        }
    }

    public boolean characters(char[] ch,
                       int start, int length,
                       MMLBuilder builder){
        // Matching uses the builder's current element, not this handler's own name. For example,
        // "X" then "Y" yields "XY".
        if (builder.getCurrentElement().getQName().equals("mmlHi:providerName")) {

            StringBuffer buffer = new StringBuffer(length);
            buffer.append(ch, start, length);
            // Appends to any earlier text, so split character data is kept whole.
            String before = ((mmlHiproviderName)builder.getElement()).getText();
            setText(before == null ? buffer.toString() : before + buffer);
            ((mmlHiproviderName)builder.getElement()).setText(getText());
            printlnStatus(new StringBuffer().append(parentElement.getQName()).append(" ").append(getQName()).append(":").append(getText()).toString());

            return true;
        } else {
            return false;
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
