<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="at.solravo.applications.trainreservation.actionforms.SelectTrainForm" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<html>
<head><title><bean:message key="SelectTrainView.title"/></title></head>
<body>
<h1><bean:message key="SelectTrainView.title"/></h1>
<html:errors/>
<html:form action="/selectTrain">
    <bean:message key="SelectTrainView.train"/>:
    <html:select property="selectedTrain">
        <html:optionsCollection name="TIMETABLE" property="trains" value="trainNum" label="trainNum"/>
    </html:select>
    <bean:message key="SelectTrainView.day"/>:
    <html:select property="day" value="<%= SelectTrainForm.actualDay() %>">
        <html:options property="daysOfMonth"/>
    </html:select>
    <bean:message key="SelectTrainView.month"/>:
    <html:text property="month" size="2" value="<%= SelectTrainForm.actualMonth() %>"/>
    <html:submit property="action"><bean:message key="SelectTrainView.next"/></html:submit>
    <html:submit property="action"><bean:message key="SelectTrainView.back"/></html:submit>
</html:form>
</body>
</html>
