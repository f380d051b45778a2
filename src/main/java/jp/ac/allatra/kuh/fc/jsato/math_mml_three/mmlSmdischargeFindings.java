/*
 * Parses and prints an mmlSm:dischargeFindings element whose content is kept as a Vector of
 * entries. buildStart adds a new instance to the builder's tree and copies the tag's names and
 * attributes onto it. characters appends each text chunk to that instance's Vector, and buildEnd
 * passes the instance to set_dischargeFindings when the parent is mmlSm:SummaryModule before
 * restoring the builder index. printObject writes the start tag, each entry on its own line and
 * then the end tag, one indentation level deeper.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import org.xml.sax.Attributes;

public class mmlSmdischargeFindings extends MMLObject {

    /**
     * Entries are either String or MMLObject: printObject tests for String by class name and casts
     * anything else to MMLObject.
     */
    private Vector vt = new Vector();
    
    public mmlSmdischargeFindings() {
	super();
    }

    public void printObject(PrintWriter pw, MMLVisitor mmlv)
	throws IOException {

	if (getQName() != null) {
	    mmlv.goDown();
	    pw.print(mmlv.getTabPadding() + "<" + getQName());
	    if (getLocalName().equals("levelone")) {  // die ist level 1
		mmlv.printNamespaces(pw);
	    }
	    pw.print(">");

	    if (vt != null) {
		pw.print("\n");
		// Each entry starts on a new line with ignoreTab cleared, so text and children get
		// padding. With two entries the output has the newline after the start tag plus one per
		// entry. An empty string still emits its newline but no text.
		for (int i=0; i<vt.size(); i++) {
		    mmlv.setIgnoreTab(false);
		    pw.print("\n");
		    if ((vt.elementAt(i).getClass().getName()).equals("java.lang.String") ) {
			if (!((String)vt.elementAt(i)).equals("")) {
			    pw.print(mmlv.getTabPadding() + mmlv.escapeText((String)vt.elementAt(i)));
			}
		    } else {
			((MMLObject)vt.elementAt(i)).printObject(pw, mmlv);
		    }
		}
	    }

	    if (!mmlv.getIgnoreTab()) {
		pw.print(mmlv.getTabPadding());
	    }
	    
	    pw.print("</" + getQName() + ">\n");

	    pw.flush();

	    mmlv.setIgnoreTab(false);
	    mmlv.goUp();
	}
    }

    public boolean buildStart(String uri, String localName, String qName,
				     Attributes atts, MMLBuilder mmlb) {
	if (qName.equals("mmlSm:dischargeFindings")) {
	    super.buildStart(uri, localName, qName, atts, mmlb);
	    printlnStatus(parentElement.getQName() + " " + qName);
	    mmlSmdischargeFindings obj = new mmlSmdischargeFindings();
	    mmlb.getMmlTree().addElement(obj);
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
	if (qName.equals("mmlSm:dischargeFindings")) {
	    // Only a SummaryModule parent receives the object. restoreIndex comes after the setter,
	    // which reads getElement and getParent.
	    if (parentElement.getQName().equals("mmlSm:SummaryModule")) {
		((mmlSmSummaryModule)mmlb.getParent()).set_dischargeFindings((mmlSmdischargeFindings)mmlb.getElement());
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
	// Each chunk becomes its own entry and is not merged, so text the parser delivers as "ab" and
	// "cd" prints on two separate lines.
	if ((mmlb.getCurrentElement().getQName()).equals("mmlSm:dischargeFindings")) {
	    StringBuffer sb = new StringBuffer(length);
	    sb.append(ch, start, length);

	    // The chunk goes into this handler's own Vector as well as into the element being built.
	    vt.addElement(sb.toString());
	    ((mmlSmdischargeFindings)mmlb.getElement()).getVt().addElement(sb.toString());

	    printlnStatus(parentElement.getQName() + " " + getQName() + ":" + sb.toString());
	    return true;
	} else {
	    return false;
	}
    }
    
    public void setVt( Vector vt ) {
	// The old contents are cleared (unless they are the argument) and a fresh Vector receives
	// copies of the argument's entries. A null argument throws NullPointerException at vt.size().
	if (this.vt != null && this.vt != vt) {
	    this.vt.removeAllElements();
	}
	this.vt = new Vector();
	for (int i=0; i<vt.size(); i++) {
	    this.vt.addElement(vt.elementAt(i));
	}
    }

    public Vector getVt(){
	return vt;
    }

}
