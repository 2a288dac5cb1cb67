/*
 * Builds OpenSAML 2.0 objects that describe a user authentication. Each object comes from the
 * builder factory held by OpenSAML's registry, and overloads add defaults on top of empty
 * elements. createAssertion(SAMLData) is the main path: it derives a validity window from the
 * start time and session timeout, then assembles issuer, subject, authentication statement,
 * attribute statement and conditions into one assertion. createResponse wraps an issuer and a
 * status into a response, and generateAssertion marshals a built assertion. The factory and the ID
 * generator are fixed in the constructor and shared by every build call, so OpenSAML has to be
 * initialized before an instance is made.
 */
package com.emc.brs.auth.server.saml;

import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import net.shibboleth.utilities.java.support.security.SecureRandomIdentifierGenerationStrategy;
import net.shibboleth.utilities.java.support.xml.ElementSupport;

import org.joda.time.DateTime;
import org.opensaml.core.xml.XMLObjectBuilderFactory;
import org.opensaml.core.xml.config.XMLObjectProviderRegistrySupport;
import org.opensaml.core.xml.io.MarshallingException;
import org.opensaml.core.xml.schema.XSString;
import org.opensaml.core.xml.schema.impl.XSStringBuilder;
import org.opensaml.saml.common.SAMLVersion;
import org.opensaml.saml.saml2.core.Assertion;
import org.opensaml.saml.saml2.core.Attribute;
import org.opensaml.saml.saml2.core.AttributeStatement;
import org.opensaml.saml.saml2.core.AttributeValue;
import org.opensaml.saml.saml2.core.AuthnContext;
import org.opensaml.saml.saml2.core.AuthnContextClassRef;
import org.opensaml.saml.saml2.core.AuthnStatement;
import org.opensaml.saml.saml2.core.Condition;
import org.opensaml.saml.saml2.core.Conditions;
import org.opensaml.saml.saml2.core.Issuer;
import org.opensaml.saml.saml2.core.NameID;
import org.opensaml.saml.saml2.core.OneTimeUse;
import org.opensaml.saml.saml2.core.Response;
import org.opensaml.saml.saml2.core.Status;
import org.opensaml.saml.saml2.core.StatusCode;
import org.opensaml.saml.saml2.core.StatusMessage;
import org.opensaml.saml.saml2.core.Subject;
import org.opensaml.saml.saml2.core.SubjectConfirmation;
import org.opensaml.saml.saml2.core.SubjectConfirmationData;
import org.opensaml.saml.saml2.core.impl.AssertionBuilder;
import org.opensaml.saml.saml2.core.impl.AssertionMarshaller;
import org.opensaml.saml.saml2.core.impl.AttributeBuilder;
import org.opensaml.saml.saml2.core.impl.AttributeStatementBuilder;
import org.opensaml.saml.saml2.core.impl.AuthnContextBuilder;
import org.opensaml.saml.saml2.core.impl.AuthnContextClassRefBuilder;
import org.opensaml.saml.saml2.core.impl.AuthnStatementBuilder;
import org.opensaml.saml.saml2.core.impl.ConditionsBuilder;
import org.opensaml.saml.saml2.core.impl.IssuerBuilder;
import org.opensaml.saml.saml2.core.impl.NameIDBuilder;
import org.opensaml.saml.saml2.core.impl.OneTimeUseBuilder;
import org.opensaml.saml.saml2.core.impl.ResponseBuilder;
import org.opensaml.saml.saml2.core.impl.StatusBuilder;
import org.opensaml.saml.saml2.core.impl.StatusCodeBuilder;
import org.opensaml.saml.saml2.core.impl.StatusMessageBuilder;
import org.opensaml.saml.saml2.core.impl.SubjectBuilder;
import org.opensaml.saml.saml2.core.impl.SubjectConfirmationBuilder;
import org.opensaml.saml.saml2.core.impl.SubjectConfirmationDataBuilder;

/**
 * Its only state is the factory and the ID generator, both set once at construction. Every create
 * method builds new elements, so results from separate calls never share children.
 */
public class SAMLBase
{
    /**
     * OpenSAML XMLObject builder factory
     */
    private XMLObjectBuilderFactory _factory;

    /**
     * Identifier generator
     */
    private SecureRandomIdentifierGenerationStrategy _idGenerator;

    public SAMLBase() throws NoSuchAlgorithmException
    {
        // Reads the factory that OpenSAML initialization registered. Every create method casts the
        // builder it looks up by element name, so the registry must map each name to the matching
        // builder class, or the cast throws ClassCastException.
        _factory = XMLObjectProviderRegistrySupport.getBuilderFactory();
        // One generator supplies the IDs of every assertion and response built by this instance.
        _idGenerator = new SecureRandomIdentifierGenerationStrategy();
    }

    /**
     * Return OpenSAML XMLObject builder factory
     * 
     * @return Builder factory
     */
    protected XMLObjectBuilderFactory getFactory()
    {
        return _factory;
    }

    /**
     * Return identifier generator
     * 
     * @return Identifier generator
     */
    protected SecureRandomIdentifierGenerationStrategy getIdGenerator()
    {
        return _idGenerator;
    }

    /**
     * Create SAML issuer
     * 
     * @param issuerName
     *            Issuer name
     * @return Issuer
     */
    public Issuer createIssuer( String issuerName )
    {
        // The pattern every create method follows: look up the builder by the element's qualified
        // name, cast it to the concrete builder, build an empty element, then fill it in.
        IssuerBuilder issuerBuilder = ( IssuerBuilder ) getFactory().getBuilder( Issuer.DEFAULT_ELEMENT_NAME );
        Issuer issuer = issuerBuilder.buildObject();
        issuer.setValue( issuerName );
        return issuer;
    }

    /**
     * Create SAML subject confirmation
     * 
     * @param timeNotBefore
     *            Not before time
     * @param timeNotOnOrAfter
     *            Not on or after time
     * @param confirmationMethod
     *            Confirmation method URI
     * @return Subject confirmation
     */
    public SubjectConfirmation createSubjectConfirmation( DateTime timeNotBefore,
            DateTime timeNotOnOrAfter,
            String confirmationMethod )
    {
        SubjectConfirmationDataBuilder subjectConfirmationDataBuilder = ( SubjectConfirmationDataBuilder ) getFactory()
                .getBuilder( SubjectConfirmationData.DEFAULT_ELEMENT_NAME );
        SubjectConfirmationData subjectConfirmationData = subjectConfirmationDataBuilder.buildObject();
        // The two time bounds are always set, even to null, while the confirmation method below is
        // set only when non-null, so a null method leaves it unset.
        subjectConfirmationData.setNotBefore( timeNotBefore );
        subjectConfirmationData.setNotOnOrAfter( timeNotOnOrAfter );
        SubjectConfirmationBuilder subjectConfirmationBuilder = ( SubjectConfirmationBuilder ) getFactory()
                .getBuilder( SubjectConfirmation.DEFAULT_ELEMENT_NAME );
        SubjectConfirmation subjectConfirmation = subjectConfirmationBuilder.buildObject();
        subjectConfirmation.setSubjectConfirmationData( subjectConfirmationData );
        if ( confirmationMethod != null )
        {
            subjectConfirmation.setMethod( confirmationMethod );
        }
        return subjectConfirmation;
    }

    /**
     * Create SAML name identifier
     * 
     * @return Name identifier
     */
    public NameID createNameId()
    {
        NameIDBuilder nameIdBuilder = ( NameIDBuilder ) getFactory().getBuilder( NameID.DEFAULT_ELEMENT_NAME );
        return nameIdBuilder.buildObject();
    }

    /**
     * Create SAML name identifier
     * 
     * @param name
     *            Name identifier
     * @param nameQualifier
     *            Name qualifier
     * @param format
     *            Name identifier format
     * @return Name identifier
     */
    public NameID createNameId( String name,
            String nameQualifier,
            String format )
    {
        // Starts from the empty NameID built by the no-argument overload and then sets the value
        // as given, even if null.
        NameID nameId = createNameId();
        nameId.setValue( name );
        // A null qualifier is simply left unset.
        if ( nameQualifier != null )
        {
            nameId.setNameQualifier( nameQualifier );
        }
        if ( format != null )
        {
            nameId.setFormat( format );
        }
        else
        {
            // A null format falls back to the SAML 1.1 unspecified format URN, so every NameID
            // built through this overload carries a format.
            nameId.setFormat( "urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified" );
        }
        return nameId;
    }

    /**
     * Create SAML subject
     * 
     * @return Subject
     */
    public Subject createSubject()
    {
        SubjectBuilder subjectBuilder = ( SubjectBuilder ) getFactory().getBuilder( Subject.DEFAULT_ELEMENT_NAME );
        return subjectBuilder.buildObject();
    }

    /**
     * Create SAML subject
     * 
     * @param name
     *            Name of identifier
     * @param nameQualifier
     *            Name qualifier
     * @param format
     *            Name identifier format
     * @param timeNotBefore
     *            Not before time
     * @param timeNotOnOrAfter
     *            Not on or after time
     * @param confirmationMethod
     *            Confirmation method URI
     * @return Subject
     */
    public Subject createSubject( String name,
            String nameQualifier,
            String format,
            String confirmationMethod,
            DateTime timeNotBefore,
            DateTime timeNotOnOrAfter )
    {
        // Produces a subject with one NameID and exactly one SubjectConfirmation. The parameter
        // order differs from createSubjectConfirmation, which takes the two times first and the
        // method last, so the call below reorders them. Swapping method and time arguments at a
        // call site is a compile error only because their types differ.
        Subject subject = createSubject();
        // Set name identifier
        NameID nameId = createNameId( name, nameQualifier, format );
        subject.setNameID( nameId );
        // Set subject confirmation
        SubjectConfirmation subjectConfirmation = createSubjectConfirmation( timeNotBefore,
                timeNotOnOrAfter,
                confirmationMethod );
        // The subject is new, so its confirmation list holds only this one entry.
        subject.getSubjectConfirmations().add( subjectConfirmation );
        return subject;
    }

    /**
     * Create SAML authentication context class
     * 
     * @return Authentication context class
     */
    public AuthnContextClassRef createAuthnContextClassRef()
    {
        AuthnContextClassRefBuilder authnContextClassRefBuilder = ( AuthnContextClassRefBuilder ) getFactory()
                .getBuilder( AuthnContextClassRef.DEFAULT_ELEMENT_NAME );
        AuthnContextClassRef authnContextClassRef = authnContextClassRefBuilder.buildObject();
        // The class reference is fixed to the SAML 2.0 PasswordProtectedTransport URN and no
        // parameter can change it, so every authentication statement built here declares that
        // class.
        authnContextClassRef.setAuthnContextClassRef("urn:oasis:names:tc:SAML:2.0:ac:classes:PasswordProtectedTransport");
        return authnContextClassRef;
    }

    /**
     * Create SAML authentication context
     * 
     * @return Authentication context
     */
    public AuthnContext createAuthnContext()
    {
        AuthnContextBuilder authnContextBuilder = ( AuthnContextBuilder ) getFactory()
                .getBuilder( AuthnContext.DEFAULT_ELEMENT_NAME );
        AuthnContext authnContext = authnContextBuilder.buildObject();
        // Each context gets its own new class reference rather than a shared one, since an
        // OpenSAML element can belong to only one parent.
        AuthnContextClassRef authnContextClassRef = createAuthnContextClassRef();
        authnContext.setAuthnContextClassRef( authnContextClassRef );
        return authnContext;
    }

    /**
     * Create SAML authentication statement
     * 
     * @return Authentication statement
     */
    public AuthnStatement createAuthnStatement()
    {
        AuthnStatementBuilder authnStatementBuilder = ( AuthnStatementBuilder ) getFactory()
                .getBuilder( AuthnStatement.DEFAULT_ELEMENT_NAME );
        return authnStatementBuilder.buildObject();
    }

    /**
     * Create SAML authentication statement
     * 
     * @param sessionId
     *            Session index
     * @param timeNotBefore
     *            Not before time
     * @param timeNotOnOrAfter
     *            Session not on or after time
     * @return Authentication statement
     */
    public AuthnStatement createAuthnStatement( String sessionId,
            DateTime timeNotBefore,
            DateTime timeNotOnOrAfter )
    {
        AuthnStatement authnStatement = createAuthnStatement();
        AuthnContext authnContext = createAuthnContext();
        authnStatement.setAuthnContext( authnContext );
        // The session index is taken from sessionId as given. A null sessionId leaves it unset.
        authnStatement.setSessionIndex( sessionId );
        // The authentication instant is timeNotBefore, so the statement reports the start of the
        // validity window as the moment of authentication.
        authnStatement.setAuthnInstant( timeNotBefore );
        // In createAssertion(SAMLData) this end time is the same one used by the conditions and
        // the subject confirmation, so the session and the assertion end together.
        authnStatement.setSessionNotOnOrAfter( timeNotOnOrAfter );
        return authnStatement;
    }

    /**
     * Create SAML attribute
     * 
     * @param name
     *            Attribute name
     * @return Attribute
     */
    public Attribute createAttribute( String name )
    {
        AttributeBuilder attributeBuilder = ( AttributeBuilder ) getFactory().getBuilder( Attribute.DEFAULT_ELEMENT_NAME );
        Attribute attribute = attributeBuilder.buildObject();
        attribute.setName( name );
        // Every attribute uses the SAML 2.0 basic name format. The name is stored as passed, with
        // no check.
        attribute.setNameFormat( "urn:oasis:names:tc:SAML:2.0:attrname-format:basic" );
        return attribute;
    }

    /**
     * Create SAML string attribute
     * 
     * @param name
     *            Attribute name
     * @param value
     *            Attribute value
     * @return Attribute
     */
    public Attribute createStringAttribute( String name,
            String value )
    {
        Attribute attribute = createAttribute( name );
        // Values are built as AttributeValue elements of schema type xs:string, so the marshalled
        // value carries xsi:type string rather than being untyped.
        XSStringBuilder xsStringBuilder = ( XSStringBuilder ) getFactory().getBuilder( XSString.TYPE_NAME );
        XSString attributeValue = ( XSString ) xsStringBuilder.buildObject( AttributeValue.DEFAULT_ELEMENT_NAME,
                XSString.TYPE_NAME );
        attributeValue.setValue( value );
        attribute.getAttributeValues().add( attributeValue );
        return attribute;
    }

    /**
     * Create SAML string list attribute
     * 
     * @param name
     *            Attribute name
     * @param valueList
     *            Attribute value list
     * @return Attribute
     */
    public Attribute createStringListAttribute( String name,
            List<String> valueList )
    {
        Attribute attribute = createAttribute( name );
        XSStringBuilder xsStringBuilder = ( XSStringBuilder ) getFactory().getBuilder( XSString.TYPE_NAME );
        // A null list and an empty list both yield an attribute with no values, not an exception.
        if ( valueList != null )
        {
            for ( String value : valueList )
            {
                // A new XSString is built for each value because an element can have only one
                // parent, while the builder is reused. Duplicate strings are each added in list
                // order, so ["a","a"] gives two values.
                XSString attributeValue = ( XSString ) xsStringBuilder
                        .buildObject( AttributeValue.DEFAULT_ELEMENT_NAME, XSString.TYPE_NAME );
                attributeValue.setValue( value );
                attribute.getAttributeValues().add( attributeValue );
            }
        }
        return attribute;
    }

    /**
     * Create SAML attribute statement
     * 
     * @return Attribute statement
     */
    public AttributeStatement createAttributeStatement()
    {
        AttributeStatementBuilder attributeStatementBuilder = ( AttributeStatementBuilder ) getFactory()
                .getBuilder( AttributeStatement.DEFAULT_ELEMENT_NAME );
        return attributeStatementBuilder.buildObject();
    }

    /**
     * Create SAML attribute statement
     * 
     * @param attributes
     *            Attribute map
     * @return Attribute statement
     */
    public AttributeStatement createAttributeStatement( Map<String, List<String>> attributes )
    {
        AttributeStatement attributeStatement = createAttributeStatement();
        // A null map yields an empty AttributeStatement, and createAssertion still attaches it.
        if ( attributes != null )
        {
            for ( Map.Entry<String, List<String>> entry : attributes.entrySet() )
            {
                // Entries whose list is null are dropped, while an empty list still produces an
                // attribute with no values. For example, {role:[a,b], dept:null, tag:[]} gives
                // role with two values and tag with none. Attribute order follows the map's
                // iteration order.
                if ( entry.getValue() != null )
                {
                    Attribute attribute = createStringListAttribute( entry.getKey(), entry.getValue() );
                    attributeStatement.getAttributes().add( attribute );
                }
            }
        }
        return attributeStatement;
    }

    /**
     * Create SAML one time use condition
     * 
     * @return One time use condition
     */
    public Condition createConditionOneTimeUse()
    {
        OneTimeUseBuilder oneTimeUseBuilder = ( OneTimeUseBuilder ) getFactory().getBuilder( OneTimeUse.DEFAULT_ELEMENT_NAME );
        return oneTimeUseBuilder.buildObject();
    }

    /**
     * Create SAML conditions
     * 
     * @return Conditions
     */
    public Conditions createConditions()
    {
        ConditionsBuilder conditionsBuilder = ( ConditionsBuilder ) getFactory().getBuilder( Conditions.DEFAULT_ELEMENT_NAME );
        return conditionsBuilder.buildObject();
    }

    /**
     * Create SAML default conditions
     * 
     * @param timeNotBefore
     *            Not before time
     * @param timeNotOnOrAfter
     *            Not on or after time
     * @return Conditions
     */
    public Conditions createDefaultConditions( DateTime timeNotBefore,
            DateTime timeNotOnOrAfter )
    {
        // Default conditions always hold a OneTimeUse condition plus the given time window. In
        // createAssertion(SAMLData) that window matches the subject confirmation and the
        // authentication statement.
        Condition conditionOneTimeUse = createConditionOneTimeUse();
        Conditions conditions = createConditions();
        conditions.getConditions().add( conditionOneTimeUse );
        conditions.setNotBefore( timeNotBefore );
        conditions.setNotOnOrAfter( timeNotOnOrAfter );
        return conditions;
    }

    /**
     * Create SAML response status
     * 
     * @return Status
     */
    public Status createStatus()
    {
        StatusBuilder statusBuilder = ( StatusBuilder ) getFactory().getBuilder( Status.DEFAULT_ELEMENT_NAME );
        return statusBuilder.buildObject();
    }

    /**
     * Create SAML response status code
     * 
     * @return Status code
     */
    public StatusCode createStatusCode()
    {
        StatusCodeBuilder statusCodeBuilder = ( StatusCodeBuilder ) getFactory().getBuilder( StatusCode.DEFAULT_ELEMENT_NAME );
        return statusCodeBuilder.buildObject();
    }

    /**
     * Create a SAML response status message string
     * 
     * @return Status message string
     */
    public StatusMessage createStatusMessage()
    {
        StatusMessageBuilder statusMessageBuilder = ( StatusMessageBuilder ) getFactory()
                .getBuilder( StatusMessage.DEFAULT_ELEMENT_NAME );
        return statusMessageBuilder.buildObject();
    }

    /**
     * Create a SAML Assertion with basic assertion statements (issuer, subject, and assertion id)
     * 
     * @param issuer
     *            SAML issuer
     * @param subject
     *            SAML assertion subject
     * @param issueTime
     *            Assertion issue time
     * @return SAML Assertion
     */
    public Assertion createAssertion( Issuer issuer,
            Subject subject,
            DateTime issueTime )
    {
        // Create SAML assertion
        AssertionBuilder assertionBuilder = ( AssertionBuilder ) getFactory().getBuilder( Assertion.DEFAULT_ELEMENT_NAME );
        Assertion assertion = assertionBuilder.buildObject();
        // The version is fixed to SAML 2.0. The ID is drawn from the shared generator on each
        // call, so two calls with identical inputs still get different identifiers.
        assertion.setVersion( SAMLVersion.VERSION_20 );
        assertion.setIssuer( issuer );
        assertion.setSubject( subject );
        assertion.setID( getIdGenerator().generateIdentifier() );
        // This overload leaves conditions and authentication statements unset.
        // createAssertion(SAMLData) adds them afterwards.
        assertion.setIssueInstant( issueTime );
        return assertion;
    }

    /**
     * Create a SAML Assertion with basic assertion statements (issuer, subject, and assertion id) and the SAML attribute statement that contains all
     * given attributes
     * 
     * @param issuer
     *            SAML issuer
     * @param subject
     *            SAML assertion subject
     * @param issueTime
     *            Assertion issue time
     * @param attributes
     *            Attribute map
     * @return SAML Assertion
     */
    public Assertion createAssertion( Issuer issuer,
            Subject subject,
            DateTime issueTime,
            Map<String, List<String>> attributes )
    {
        // Create SAML assertion
        Assertion assertion = createAssertion( issuer, subject, issueTime );
        // Add attributes
        AttributeStatement attributeStatement = createAttributeStatement( attributes );
        // The attribute statement is added even when empty, so every assertion from this overload
        // carries exactly one AttributeStatement.
        assertion.getStatements().add( attributeStatement );
        return assertion;
    }

    /**
     * Create SAML assertion
     * 
     * @param data
     * @return SAML assertion
     */
    public Assertion createAssertion( SAMLData data )
    {
        DateTime timeNotBefore = data.getStartTime();
        // The window runs from the start time up to sessionTimeoutInMinutes later. For example, a
        // start of 10:00 with a timeout of 30 gives notBefore 10:00 and notOnOrAfter 10:30.
        // getStartTime is read twice, so it must be non-null and return the same instant both
        // times.
        DateTime timeNotOnOrAfter = data.getStartTime().plusMinutes( data.getSessionTimeoutInMinutes() );
        // Create SAML user authentication assertion
        
        Issuer issuer = createIssuer( data.getIssuer() ); 
        // The same two bounds feed the subject confirmation here, the authentication statement and
        // the conditions, so all three share one start and one end.
        Subject subject = createSubject( data.getNameId(),
                data.getNameQualifier(),
                data.getNameIdFormat(),
                data.getConfirmationMethod(),
                timeNotBefore,
                timeNotOnOrAfter );
        AuthnStatement authnStatement = createAuthnStatement( data.getSessionId(),timeNotBefore, timeNotOnOrAfter );
        Conditions conditions = createDefaultConditions( timeNotBefore,timeNotOnOrAfter );
        // The issue instant is the start time itself, equal to timeNotBefore. The attributes come
        // from the data's map, with null lists dropped as described in createAttributeStatement.
        Assertion assertion = createAssertion( issuer, subject, data.getStartTime(), data.getAttributes() );
        // The authentication statement and conditions are added only after the basic assertion and
        // its attribute statement exist. Any Conditions set earlier would be replaced by this one.
        assertion.getAuthnStatements().add( authnStatement );
        assertion.setConditions( conditions );
        return assertion;
    }

    /**
     * Create a SAML response message
     * 
     * @return SAML response message
     */
    public Response createResponse()
    {
        ResponseBuilder responseBuilder = ( ResponseBuilder ) getFactory().getBuilder( Response.DEFAULT_ELEMENT_NAME );
        Response response = responseBuilder.buildObject();
        // Response IDs come from the same generator as assertion IDs, so the two use one
        // identifier stream.
        response.setID( getIdGenerator().generateIdentifier() );
        return response;
    }

    /**
     * Create a SAML success response for user success authentication
     * 
     * @param data
     * @param inResponseTo
     * @return SAML success response for user authentication
     */
    public Response createSuccessResponse( SAMLData data,
            String inResponseTo )
    {
        // Delegates with the SAML 2.0 Success status URN and no status message.
        return createResponse( data, "urn:oasis:names:tc:SAML:2.0:status:Success", inResponseTo );
    }

    /**
     * Create a SAML response message from user authentication
     * 
     * @param data
     * @param statusCode
     * @param inResponseTo
     * @return SAML response message
     */
    public Response createResponse( SAMLData data,
            String statusCode, String inResponseTo )
    {
        // Passes a null message, so the status gets no StatusMessage element.
        return createResponse( data, statusCode, null, inResponseTo );
    }

    /**
     * Create a SAML response message from user authentication
     * 
     * @param data
     * @param statusCode
     * @param message
     * @param inResponseTo
     * @return SAML response message
     */
    public Response createResponse( SAMLData data,
            String statusCode,
            String message,
            String inResponseTo )
    {
        // Create SAML response message
        Response response = createResponse();
        // InResponseTo is set only when a request ID is given. A null leaves the attribute off the
        // response.
        if ( inResponseTo != null )
        {
            response.setInResponseTo( inResponseTo );
        }
        // The issue instant reuses the data's start time, matching the assertion built from the
        // same data.
        response.setIssueInstant( data.getStartTime() );
        // A fresh Issuer is built rather than shared with any assertion, since an element can
        // belong to only one parent. Nothing here adds an assertion to the response.
        Issuer issuer = createIssuer( data.getIssuer() );
        response.setIssuer(issuer);
        StatusCode statusCodeElement = createStatusCode();
        // The status code value is stored as given, with no check against known status URNs.
        statusCodeElement.setValue( statusCode );
        Status status = createStatus();
        status.setStatusCode( statusCodeElement );
        response.setStatus( status );
        // The message is attached only when non-null. An empty string still creates a
        // StatusMessage.
        if ( message != null )
        {
            StatusMessage statusMessage = createStatusMessage();
            statusMessage.setMessage( message );
            status.setStatusMessage( statusMessage );
        }
        return response;
    }

    /**
     * Generate XML assertion
     * 
     * @param data
     * @return XML assertion string
     * @throws MarshallingException
     */
    public String generateAssertion( SAMLData data ) throws MarshallingException
    {        
        Assertion assertion = createAssertion( data );
        // Generate XML assertion
        AssertionMarshaller marshaller = new AssertionMarshaller();
        // marshall builds the DOM for the assertion, and ElementSupport then reads that element
        // back as a string. A MarshallingException propagates unchanged to the caller.
        return ElementSupport.getElementContentAsString( marshaller.marshall( assertion ) );
    }
}
