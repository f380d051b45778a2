/*
 * Parses and prints an mmlSm:history element whose content is a Vector of text chunks and possibly
 * MMLObject children. On a start tag a new instance joins the builder's tree with the tag's names
 * and attributes. Text chunks are appended to it, and on the end tag it goes to set_history when
 * the parent is mmlSm:SummaryModule. printObject writes each entry on its own line between the
 * tags, one indentation level deeper.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import org.xml.sax.Attributes;

public class mmlSmhistory extends MMLObject {

    /**
     * Holds String entries and MMLObject entries in insertion order; printObject writes Strings
     * escaped and delegates the rest to their own printObject.
     */
    private Vector vt = new Vector();
    
    public mmlSmhistory() {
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
		// An empty string entry still yields a blank line, because the newline is printed before
		// the emptiness test.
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
	if (qName.equals("mmlSm:history")) {
	    super.buildStart(uri, localName, qName, atts, mmlb);
	    printlnStatus(parentElement.getQName() + " " + qName);
	    mmlSmhistory obj = new mmlSmhistory();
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
	if (qName.equals("mmlSm:history")) {
	    // The object is attached only under mmlSm:SummaryModule; restoreIndex must follow, since
	    // the setter uses getElement and getParent.
	    if (parentElement.getQName().equals("mmlSm:SummaryModule")) {
		((mmlSmSummaryModule)mmlb.getParent()).set_history((mmlSmhistory)mmlb.getElement());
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
	// Text that arrives in several calls is kept as several entries, one per call.
	if ((mmlb.getCurrentElement().getQName()).equals("mmlSm:history")) {
	    StringBuffer sb = new StringBuffer(length);
	    sb.append(ch, start, length);

	    vt.addElement(sb.toString());
	    ((mmlSmhistory)mmlb.getElement()).getVt().addElement(sb.toString());

	    printlnStatus(parentElement.getQName() + " " + getQName() + ":" + sb.toString());
	    return true;
	} else {
	    return false;
	}
    }
    
    /**
     * Clears the old Vector unless it is the argument, then copies the argument's entries into a
     * new Vector. A null argument throws NullPointerException at vt.size().
     */
    public void setVt( Vector vt ) {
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
