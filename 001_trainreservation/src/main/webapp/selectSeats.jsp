<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="SelectSeatsView.title"/></title></head>
<body>
<h1><bean:message key="SelectSeatsView.title"/></h1>
<p><bean:write name="TRAINNUM" scope="session"/>, <bean:write name="TRAVELDATE" scope="session"/></p>
<html:errors/>
<logic:present name="SELECTED_COACH" scope="session">
<bean:define id="selectedCoach" name="SELECTED_COACH" property="coachNum" type="java.lang.String"/>
<html:form action="/selectSeats">
    <bean:message key="SelectSeatsView.coach"/>:
    <html:select property="coachNum" value="<%= selectedCoach %>">
        <html:optionsCollection name="COACHES" value="coachNum" label="coachNum"/>
    </html:select>
    <html:submit property="action"><bean:message key="SelectSeatsView.changeCoach"/></html:submit>
    <table>
        <logic:iterate id="seats" name="SelectSeatsForm" property="seats">
        <tr>
            <td><bean:message key="SelectSeatsView.seat"/> <bean:write name="seats" property="seatNum"/></td>
            <td>
                <logic:equal name="seats" property="isReserved" value="true"><bean:message key="SelectSeatsView.taken"/></logic:equal>
                <logic:notEqual name="seats" property="isReserved" value="true"><html:checkbox name="seats" property="isChecked" indexed="true"/></logic:notEqual>
            </td>
        </tr>
        </logic:iterate>
    </table>
    <html:submit property="action"><bean:message key="SelectSeatsView.next"/></html:submit>
</html:form>
</logic:present>
</body>
</html>
