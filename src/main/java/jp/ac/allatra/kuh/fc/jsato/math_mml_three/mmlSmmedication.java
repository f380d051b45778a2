/*
 * Parses and prints an mmlSm:medication element, keeping its content as a Vector of text chunks
 * and any MMLObject children. buildStart puts a new instance into the builder's tree and copies
 * the tag's names and attributes onto it. characters appends each text chunk to that instance, and
 * buildEnd hands it to set_medication under an mmlSm:SummaryModule parent, then restores the
 * builder index. printObject writes the start tag, one line per entry and the end tag, one
 * indentation level deeper.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import org.xml.sax.Attributes;

public class mmlSmmedication extends MMLObject {

    private Vector vt = new Vector();
    
    public mmlSmmedication() {
	super();
    }

    /**
     * Output is skipped entirely when no qualified name was set. goDown and goUp keep the
     * visitor's depth balanced around the nested output.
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

	    if (vt != null) {
		pw.print("\n");
		for (int i=0; i<vt.size(); i++) {
		    mmlv.setIgnoreTab(false);
		    pw.print("\n");
		    // A String entry is printed escaped and padded; any other entry is cast to MMLObject
		    // and prints itself at the deeper level.
		    if ((vt.elementAt(i).getClass().getName()).equals("java.lang.String") ) {
			if (!((String)vt.elementAt(i)).equals("")) {
			    pw.print(mmlv.getTabPadding() + mmlv.escapeText((String)vt.elementAt(i)));
			}
		    } else {
			((MMLObject)vt.elementAt(i)).printObject(pw, mmlv);
		    }
		}
	    }

	    // Padding before the end tag depends on the ignoreTab state left by the last entry or by
	    // earlier output.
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
	if (qName.equals("mmlSm:medication")) {
	    super.buildStart(uri, localName, qName, atts, mmlb);
	    printlnStatus(parentElement.getQName() + " " + qName);
	    mmlSmmedication obj = new mmlSmmedication();
	    mmlb.getMmlTree().addElement(obj);
	    // Parent index taken before adjustIndex. The lines below expect getElement to return this
	    // new object.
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
	if (qName.equals("mmlSm:medication")) {
	    // Only a SummaryModule parent receives the medication. restoreIndex runs after the setter,
	    // which still needs getElement and getParent to point at this element.
	    if (parentElement.getQName().equals("mmlSm:SummaryModule")) {
		((mmlSmSummaryModule)mmlb.getParent()).set_medication((mmlSmmedication)mmlb.getElement());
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
	// Each call stores its chunk as a separate entry, so "ab" followed by "cd" gives two entries
	// and two printed lines.
	if ((mmlb.getCurrentElement().getQName()).equals("mmlSm:medication")) {
	    StringBuffer sb = new StringBuffer(length);
	    sb.append(ch, start, length);

	    // The same chunk is added both here and to the element being built.
	    vt.addElement(sb.toString());
	    ((mmlSmmedication)mmlb.getElement()).getVt().addElement(sb.toString());

	    printlnStatus(parentElement.getQName() + " " + getQName() + ":" + sb.toString());
	    return true;
	} else {
	    return false;
	}
    }
    
    public void setVt( Vector vt ) {
	// The old list, unless it is the argument, is emptied and a new Vector filled from the
	// argument. Null input throws at vt.size().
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
