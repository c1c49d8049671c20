package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

//<InitializeClient clientID="..."/>
// Carries the same clientID attribute as TerminateClient.
@XmlAccessorType(XmlAccessType.FIELD)
public class InitializeClient extends TerminateClient {
}
