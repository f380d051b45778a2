/*
 * Parses and prints an mmlSm:date element that holds only text. During a SAX parse, buildStart
 * adds a fresh instance to the builder's tree and copies the start tag's names and attributes onto
 * it. characters then joins each text chunk into that instance. buildEnd hands it to the parent's
 * set_date when the parent is an outpatient item, discharge or admission, and restores the builder
 * index. printObject later writes start tag, escaped text and end tag on one line, one indentation
 * level deeper.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;

public class mmlSmdate extends MMLObject {

    private String text = null;

    public mmlSmdate() {
	super();
    }

    /**
     * Writes nothing when no qualified name was set. goDown and goUp bracket the output, so the
     * padding is one level deeper only while this element prints.
     */
    public void printObject(PrintWriter pw, MMLVisitor mmlv)
	throws IOException {

	if (getQName() != null) {
	    mmlv.goDown();
	    pw.print(mmlv.getTabPadding() + "<" + getQName());
	    if (getLocalName().equals("levelone")) {  // die ist level 1
		mmlv.printNamespaces(pw);
	    }
	    pw.print(">");
	    // With ignoreTab set here, the padding test below is skipped unless something in between
	    // clears the flag, so the end tag follows the text on the same line.
	    mmlv.setIgnoreTab(true);	  

	    // Null and empty text both give an empty element such as <mmlSm:date></mmlSm:date>.
	    if (text!=null && !getText().equals("")) {
		pw.print(mmlv.escapeText(getText()));
	    }
	    
	    if (!mmlv.getIgnoreTab()) {
		pw.print(mmlv.getTabPadding());
	    }
	    
	    pw.print("</" + getQName() + ">\n");

	    pw.flush();

	    // Cleared so that output printed after this element gets padding again.
	    mmlv.setIgnoreTab(false);
	    mmlv.goUp();
	}

    }

    public boolean buildStart(String uri, String localName, String qName,
				     Attributes atts, MMLBuilder mmlb) {
	if (qName.equals("mmlSm:date")) {
	    super.buildStart(uri, localName, qName, atts, mmlb);
	    printlnStatus(parentElement.getQName() + " " + qName);
	    mmlSmdate obj = new mmlSmdate();
	    mmlb.getMmlTree().addElement(obj);
	    // The parent index is read before adjustIndex moves the builder. The lines that follow
	    // assume getElement then returns the element just added.
	    obj.setParentIndex(mmlb.mmlTreeIndex);
	    mmlb.adjustIndex();
	    mmlb.getElement().setNamespace(getNamespace());
	    mmlb.getElement().setLocalName(getLocalName());
	    mmlb.getElement().setQName(getQName());
	    mmlb.getElement().setAtts(getAtts());
	    return true;
	} else {
	    return false;
	}
    }

    public boolean buildEnd(String uri, String localName, String qName,
				   MMLBuilder mmlb) {
	// Only these three parent names receive the date; under any other parent no setter is called.
	// restoreIndex runs after the setters because they read getElement and getParent.
	if (qName.equals("mmlSm:date")) {
	    if (parentElement.getQName().equals("mmlSm:outPatientItem")) {
		((mmlSmoutPatientItem)mmlb.getParent()).set_date((mmlSmdate)mmlb.getElement());
	    }
	    if (parentElement.getQName().equals("mmlSm:discharge")) {
		((mmlSmdischarge)mmlb.getParent()).set_date((mmlSmdate)mmlb.getElement());
	    }
	    if (parentElement.getQName().equals("mmlSm:admission")) {
		((mmlSmadmission)mmlb.getParent()).set_date((mmlSmdate)mmlb.getElement());
	    }

	    printlnStatus(parentElement.getQName() + " /" + qName);
	    mmlb.restoreIndex();  
	    super.buildEnd(uri, localName, qName, mmlb);
	    return true;
	} else {
	    return false;
	}
    }

    public boolean characters(char[] ch, int start, int length,
				     MMLBuilder mmlb) {
	// A parser may split one text node over several calls: chunks "ab" then "cd" leave the text as
	// "abcd".
	if ((mmlb.getCurrentElement().getQName()).equals("mmlSm:date")) {
	    StringBuffer sb = new StringBuffer(length);
	    sb.append(ch, start, length);
	    // Each call adds this chunk to the element's text, on both this handler and the element
	    // being built.
	    String before = ((mmlSmdate)mmlb.getElement()).getText();
	    setText(before == null ? sb.toString() : before + sb);
	    ((mmlSmdate)mmlb.getElement()).setText(getText());
	    printlnStatus(parentElement.getQName() + " " + getQName() + ":" + getText());
	    return true;
	} else {
	    return false;
	}
    }
    
    public void setText( String text ) {
	this.text = text;
    }
    
    public String getText() {
	return text;
    }

}
